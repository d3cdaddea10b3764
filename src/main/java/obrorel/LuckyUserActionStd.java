/*
 * Adds three action codes, 101 to 103, to LuckyUserAction.
 */
package obrorel;

/**
 * 视频操作回调标准接口
 */

public interface LuckyUserActionStd extends LuckyUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
    int ON_CLICK_START_WIFIDIALOG = 103;
}
