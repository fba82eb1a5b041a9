package cn.j.lib.net2.support;

/**
 * Result callback: onComplete gets the value, onError gets any failure.
 */
public interface JcnIOListener<T> {
    /**
     * 访问完成
     *
     * @param t
     */
    void onComplete(T t);

    /**
     * 发生异常
     *
     * @param e
     */
    void onError(Throwable e);


}
