package cn.j.athena;

public interface IMediaRecordListener {
    
    /**
     * 录制完成
     * @param videoPath
     */
    void onRecordComplete(String videoPath);
    
    
    /**
     * 录制进度
     * @param progress
     */
    void onRecordProgress(float progress);
    
    
    /**
     * 录制错误
     * @param msg
     */
    void onRecordFailed(String msg);
}
