package cn.j.lib.presenter;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * A screen's presenter: it talks to the server for the view it was given. Subscriptions a
 * presenter keeps in {@link #subscriptions} end with {@link #unSubcription()}.
 */
public abstract class BasePresenter<V> {
    protected final Context context;
    protected V iview;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter(Context context, V iview) {
        this.context = context;
        this.iview = iview;
    }

    /** Frees what the presenter holds, when its screen goes away. */
    public abstract void release();

    protected void unSubcription() {
        subscriptions.clear();
    }
}
