/*
 * Runs a one-shot delay on RxJava and delivers the callback on the Android main thread. Each call
 * to timer subscribes a fresh observer that keeps its own subscription and also writes it into the
 * shared static field, so cancel disposes only the timer subscribed most recently, while earlier
 * ones still fire.
 */
package cn.j.lib.utils;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {
    /**
     * Observable.timer emits a single 0L, so doNext always receives 0.
     */
    public interface IRxNext {
        public void doNext(long number);
    }

    //采用RxJava定时器
    private static Disposable mDisposable;
    /**
     * @param milliseconds 毫秒
     */
    public static void timer(long milliseconds, final IRxNext next) {
        // The delay runs on RxJava's computation scheduler; observeOn moves onNext to the main
        // thread, so doNext may touch views.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // This timer's own subscription; mDisposable moves on to a later timer.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                        // A timer started before an earlier one fires overwrites this, so cancel
                        // then stops only the newer one.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // A null callback is allowed; the timer still runs and completes.
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                    }
                });
    }


    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
