package app.wallpaper.ui;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import workmanager.WorkManagerCore;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.installations.FirebaseInstallations;
import com.magicfluids.NativeInterface;
import com.tech.libAds.utils.ContextUtilsKt;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import animation.AnimationTask;
import animation.TaskListener;
import animation.TaskResult;

import animutils.IoUtil;
import animutils.LogUtil;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;
import pririria.fluidwallpaper.wallpaper.fluids.FluidsSurfaceView;

import transition.TransitionUtils;

import kotlin.jvm.internal.Intrinsics;

import base.BaseActivity;

import androidx.lifecycle.Lifecycle;
import app.coroutines.ProcessLifecycleTracker;

import work.BaseWorker;
import work.FailureResult;
import work.RetryResult;
import work.WorkLogger;

import futures.CancelledMarker;
import futures.ResultFuture;

import delegation.ConstraintTrackingTags;

import store.MetadataRepository;
import store.Trackers;
import store.WorkSpec;
import store.WorkSpecDao;

import constraints.ConstraintsTracker;

import tracking.ConstraintListeners;

import executors.InlineExecutor;

import callbacks.DualTargetRunnable;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.TwoArgRunnable;

import compat.RecreateHelper;
import compat.RecreateLifecycleCallbacks;

import activity.ActivityHelper;
import activity.PendingTaskHolder;

import emoji.FontMetadataLoader;
import emoji.FontProviderHelper;

import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import androidx.core.graphics.TypefaceCompat;

import androidx.core.graphics.TypefaceCompatUtil;

import metadata.MetadataReader;

import loading.LoadCallback;

import settling.StateSettlingTracker;

import androidx.customview.widget.ViewDragHelper;

import textfield.ClearTextIconDelegate;
import textfield.DropdownIconDelegate;

import widgets.ViewUpdater;

import scheduling.TaskScheduler;


import jobs.IndexedRunnable;

import kotlin.jvm.functions.Function0;

// Runnable shared by many call sites; kind selects which deferred action runs on target.
public final class TaskRunnable implements Runnable {
    /**
     * kind picks the deferred action below. target must have the type that kind casts to, or run()
     * throws ClassCastException. Unknown kinds fall into the process lifecycle branch.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A non-null value goes to the success listeners. The error path runs only when value is null,
     * and a null result does nothing. Each listener list is copied under the task lock, so a
     * listener can add or remove listeners while being called without breaking the loop.
     */
    private final void notifyResult() {
        AnimationTask task = (AnimationTask) this.target;
        TaskResult result = task.result;
        if (result != null) {
            Object value = result.value;
            if (value != null) {
                synchronized (task) {
                    Iterator it = new ArrayList(task.successListeners).iterator();
                    while (it.hasNext()) {
                        ((TaskListener) it.next()).onResult(value);
                    }
                }
                return;
            }
            Throwable error = result.exception;
            synchronized (task) {
                ArrayList listeners = new ArrayList(task.failureListeners);
                if (listeners.isEmpty()) {
                    // With no failure listener the error is only logged, never thrown.
                    LogUtil.warning("Lottie encountered an error but no failure listener was added:", error);
                    return;
                }
                Iterator it2 = listeners.iterator();
                while (it2.hasNext()) {
                    ((TaskListener) it2.next()).onResult(error);
                }
            }
        }
    }

    /**
     * Does nothing if the future already holds the cancelled marker. Every other path completes
     * worker.p. It fails on a null or empty class name, a null worker from the factory, or a
     * missing work spec. It retries when constraints are unmet. Otherwise the delegate's startWork
     * result is handed on through a DualTargetRunnable on the background executor.
     */
    private final void runDelegate() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        if (!(worker.p.value instanceof CancelledMarker)) {
            String className = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            WorkLogger logger = WorkLogger.get();
            Intrinsics.checkNotNullExpressionValue(logger, "get()");
            if (className == null || className.length() == 0) {
                logger.error(ConstraintTrackingTags.TAG, "No worker to delegate to.");
                ResultFuture future = worker.p;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                future.setResult(new FailureResult());
                return;
            }
            worker.q = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), className, worker.m);
            if (worker.q == null) {
                logger.debug(ConstraintTrackingTags.TAG, "No worker to delegate to.");
                ResultFuture future2 = worker.p;
                Intrinsics.checkNotNullExpressionValue(future2, "future");
                future2.setResult(new FailureResult());
                return;
            }
            WorkManagerCore workManager = WorkManagerCore.getInstance(worker.getApplicationContext());
            WorkSpecDao workSpecDao = workManager.database.workSpecDao();
            String workSpecId = worker.getId().toString();
            Intrinsics.checkNotNullExpressionValue(workSpecId, "id.toString()");
            WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
            if (workSpec == null) {
                ResultFuture future3 = worker.p;
                Intrinsics.checkNotNullExpressionValue(future3, "future");
                future3.setResult(new FailureResult());
                return;
            }
            Trackers trackers = workManager.trackers;
            Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
            ConstraintsTracker constraintsTracker = new ConstraintsTracker(trackers);
            CoroutineDispatcher dispatcher = trackers.coroutineDispatcher;
            Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
            Job job = ConstraintListeners.listen(constraintsTracker, workSpec, dispatcher, worker);
            // The listener job is cancelled through kind 11 once the future completes, whatever
            // the outcome. This is registered before the constraint check so the retry path below
            // also cancels it.
            worker.p.addListener(new TaskRunnable(job, 11), new InlineExecutor(2));
            if (!constraintsTracker.constraintsMet(workSpec)) {
                logger.debug(ConstraintTrackingTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                ResultFuture future4 = worker.p;
                Intrinsics.checkNotNullExpressionValue(future4, "future");
                future4.setResult(new RetryResult());
                return;
            }
            logger.debug(ConstraintTrackingTags.TAG, "Constraints met for delegate ".concat(className));
            try {
                BaseWorker delegate = worker.q;
                Intrinsics.checkNotNull(delegate);
                ListenableFuture startWork = delegate.startWork();
                Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                startWork.addListener(new DualTargetRunnable(11, worker, startWork), worker.getBackgroundExecutor());
            } catch (Throwable th) {
                String tag = ConstraintTrackingTags.TAG;
                String message = "Delegated worker " + className + " threw exception in startWork.";
                // The stack trace is logged only at debug level or finer.
                if (logger.loggingLevel <= Log.DEBUG) {
                    Log.d(tag, message, th);
                }
                synchronized (worker.n) {
                    if (worker.o) {
                        logger.debug(tag, "Constraints were unmet, Retrying.");
                        ResultFuture future5 = worker.p;
                        Intrinsics.checkNotNullExpressionValue(future5, "future");
                        future5.setResult(new RetryResult());
                    } else {
                        ResultFuture future6 = worker.p;
                        Intrinsics.checkNotNullExpressionValue(future6, "future");
                        future6.setResult(new FailureResult());
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Resumes the surface view and then the native interface. Either may be null and
                // is then skipped.
                CustomThemeSettingActivity themeActivity = (CustomThemeSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                FluidsSurfaceView fluidsSurfaceView = themeActivity.surfaceView;
                if (fluidsSurfaceView != null) {
                    fluidsSurfaceView.onResume();
                }
                NativeInterface nativeInterface = themeActivity.nativeInterface;
                if (nativeInterface != null) {
                    nativeInterface.onResume();
                    return;
                }
                return;
            case 1:
                WallpaperLiveViewActivity liveViewActivity = (WallpaperLiveViewActivity) this.target;
                Intrinsics.checkNotNullParameter(liveViewActivity, "this$0");
                GLSurfaceView glSurfaceView = liveViewActivity.glView;
                if (glSurfaceView != null) {
                    glSurfaceView.onResume();
                }
                NativeInterface liveNativeInterface = liveViewActivity.nativeInterface;
                if (liveNativeInterface != null) {
                    liveNativeInterface.onResume();
                    return;
                }
                return;
            case 2:
                // A finishing activity is left alone. On API 28 and up, plain recreate() is used.
                Activity recreatedActivity = (Activity) this.target;
                if (!recreatedActivity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        recreatedActivity.recreate();
                        return;
                    }
                    // API 26 and 27 go through the reflected relaunch method. If that method, a
                    // stop method, the token or the main thread is missing, or any reflection step
                    // throws, execution falls through to the plain recreate() below.
                    boolean needsRelaunch = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                    Method relaunchMethod = RecreateHelper.relaunchMethod;
                    // Recreate through the reflected activity thread where possible, else fall back to recreate().
                    if (!needsRelaunch || relaunchMethod != null) {
                        if (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null) {
                            try {
                                Object token = RecreateHelper.tokenField.get(recreatedActivity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.mainThreadField.get(recreatedActivity);
                                    if (activityThread != null) {
                                        Application application = recreatedActivity.getApplication();
                                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(recreatedActivity);
                                        // The callbacks are registered before relaunching. They
                                        // are removed by a post in the finally block, so they are
                                        // released even if invoke throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new TwoArgRunnable(6, callbacks, token));
                                        try {
                                            if (needsRelaunch) {
                                                Integer intArg = 0;
                                                Boolean falseArg = Boolean.FALSE;
                                                // The arguments must match the reflected method's
                                                // nine-parameter signature.
                                                relaunchMethod.invoke(activityThread, token, null, null, intArg, falseArg, null, null, falseArg, falseArg);
                                            } else {
                                                recreatedActivity.recreate();
                                            }
                                        } finally {
                                            handler.post(new TwoArgRunnable(7, application, callbacks));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    recreatedActivity.recreate();
                    return;
                }
                return;
            case 3:
                FirebaseInstallations.d((FirebaseInstallations) this.target);
                return;
            case 4:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            case 5:
                ((CarouselLayoutManager) this.target).g0();
                return;
            case 6:
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                Intrinsics.checkNotNullParameter(coroutineWorker, "this$0");
                if (coroutineWorker.n.value instanceof CancelledMarker) {
                    coroutineWorker.m.cancel(null);
                    return;
                }
                return;
            case 7:
                PendingTaskHolder holder = (PendingTaskHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Runnable pendingTask = holder.pendingTask;
                if (pendingTask != null) {
                    // The task runs once and is cleared after it returns. If it throws, the field
                    // keeps the task.
                    pendingTask.run();
                    holder.pendingTask = null;
                    return;
                }
                return;
            case 8:
                ActivityHelper.runPending((ActivityHelper) this.target);
                return;
            case 9:
                FontMetadataLoader loader = (FontMetadataLoader) this.target;
                // Bails out when no callback is set, since there is no one to report to.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo font = loader.fetchFont();
                    int fontResult = font.getResultCode();
                    if (fontResult == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code becomes a RuntimeException and is reported through
                    // onFailed below.
                    if (fontResult != FontsContractCompat.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + fontResult + ")");
                    }
                    MetadataRepository repository;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontProviderHelper providerHelper = loader.fontProviderHelper;
                        Context context = loader.context;
                        providerHelper.getClass();
                        FontInfo[] fonts = {font};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.context, null, font.getUri());
                        // Both the mapped file and the typeface are required; either missing
                        // counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repository = new MetadataRepository(typeface, MetadataReader.read(buffer));
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    synchronized (loader.lock) {
                        // The callback is read again under the lock because it may have been
                        // cleared while the font was loading.
                        LoadCallback loadedCallback = loader.callback;
                        if (loadedCallback != null) {
                            loadedCallback.onLoaded(repository);
                        }
                    }
                    // cleanUp runs after success and after failure alike.
                    loader.cleanUp();
                } catch (Throwable loadError) {
                    synchronized (loader.lock) {
                        LoadCallback failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(loadError);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            case 10:
                runDelegate();
                return;
            case 11:
                // Cancels the constraint listener job registered in runDelegate.
                Job job = (Job) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel(null);
                return;
            case 12:
                StateSettlingTracker settlingTracker = (StateSettlingTracker) this.target;
                // The posted flag is cleared first so that continueSettlingToState can post this
                // runnable again.
                settlingTracker.posted = false;
                SideSheetBehavior<?> sideSheetBehavior = settlingTracker.behavior;
                ViewDragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // Hands back to continueSettlingToState while the drag helper is still settling.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                    return;
                } else if (sideSheetBehavior.getState() == 2) {
                    sideSheetBehavior.r(settlingTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 13:
                // Closes the stream and ignores any error.
                IoUtil.closeQuietly((InputStream) this.target);
                return;
            case 14:
                notifyResult();
                return;
            case 15:
                ((ClearTextIconDelegate) this.target).animateIcon(true);
                return;
            case 16:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                // The icon's checked state and popupShowing both follow the popup's current
                // visibility.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setEndIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 17:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 18:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                WindowInsetsControllerCompat insetsController;
                // On API 30 and up the controller comes from the decor view and may be null, in
                // which case nothing is hidden. Below that, a controller is built over the window
                // and the binding root.
                if (Build.VERSION.SDK_INT >= 30) {
                    insetsController = ViewCompat.getWindowInsetsController(baseActivity.getWindow().getDecorView());
                } else {
                    insetsController = new WindowInsetsControllerCompat(baseActivity.getWindow(), baseActivity.getBinding().getRoot());
                }
                if (insetsController != null) {
                    insetsController.hide(WindowInsetsCompat.Type.navigationBars());
                    insetsController.hide(WindowInsetsCompat.Type.systemBars());
                    return;
                }
                return;
            case 19:
                ArrayList transitioningViews = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(transitioningViews, "$transitioningViews");
                // The views keep their layout space while hidden.
                TransitionUtils.setVisibility(transitioningViews, View.INVISIBLE);
                return;
            case 20:
                ((ViewUpdater) this.target).update();
                return;
            case 21:
                TaskScheduler scheduler = (TaskScheduler) this.target;
                scheduler.getClass();
                // Does not run the work here; it wraps the scheduler as IndexedRunnable kind 14
                // and submits it to the scheduler's queue.
                IndexedRunnable task = new IndexedRunnable(scheduler, 14);
                scheduler.executor.submit(task);
                return;
            case 22:
                ContextUtilsKt.runAction((Function0) this.target);
                return;
            default:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                Intrinsics.checkNotNullParameter(lifecycleTracker, "this$0");
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only after a
                // pause was sent and no activity is started, so ON_STOP never comes before
                // ON_PAUSE.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    lifecycleTracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycleTracker.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
        }
    }
}
