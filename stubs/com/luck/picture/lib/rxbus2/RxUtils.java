package com.luck.picture.lib.rxbus2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Stand-in for the PictureSelector fork's RxJava 2 helper: a task run on io, its result on main. */
public class RxUtils {
    public static <T> void io(RxSimpleTask<T> task) {
        Observable.fromCallable(task::doSth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::onNext, Throwable::printStackTrace);
    }

    public abstract static class RxSimpleTask<T> {
        /** Runs on an io thread; must not return null. */
        public abstract T doSth(Object... objects);

        /** Gets doSth's result on the main thread. */
        public void onNext(T t) {
        }
    }
}
