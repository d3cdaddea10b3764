// Stand-in for ShareSDK's QQ platform (no registry serves it): only its name, for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
