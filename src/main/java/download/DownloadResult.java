/*
 * Six possible outcomes of a download run; constants only.
 */
package download;

public enum DownloadResult {
    COMPLETED,
    ERROR,
    CANCELED,              //下载停止了
    FILE_BUSY,
    SAME_TASK_BUSY,        //相同的任务正在进行
    PRE_ALLOCATE_FAILED,   //预分配空间失败
}
