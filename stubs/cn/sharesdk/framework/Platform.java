// Stand-in for the share SDK's platform type, named in its callbacks.
package cn.sharesdk.framework;

public abstract class Platform {
}
