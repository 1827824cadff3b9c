// Stand-in for the ad SDK's ad picture; the stand-in ads carry none.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    boolean isValid();
}
