package obrorel;

/**
 * 视频操作回调接口; the standard action codes are in LuckyUserActionStd.
 */
public interface LuckyUserAction {
}
