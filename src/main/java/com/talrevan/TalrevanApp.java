package com.talrevan;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.text.format.DateUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.talrevan.datamanagers.FSManager;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.datamanagers.SocialManager;
import com.talrevan.injection.components.ApplicationComponent;
import com.talrevan.injection.components.DaggerApplicationComponent;
import com.talrevan.injection.modules.ApplicationModule;
import com.talrevan.injection.modules.RetrofitModule;
import com.talrevan.models.PlatformConfig;
import com.talrevan.toolbox.SimpleFS;
import com.talrevan.toolbox.ZenDeskUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.emergency.EmergencyContentsActivity;


import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasBroadcastReceiverInjector;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The application: prepares the stores the managers read, builds the injection graph, and holds
 * the state screens share: the emergency level, whether the app is in the background, the
 * auto-next-video setting, the platform config and the daily login timer.
 */
public class TalrevanApp extends Application implements HasBroadcastReceiverInjector {

    @Inject
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    @Inject
    AppLifecycleObserver appLifecycleObserver;

    @Inject
    SocialManager socialManager;

    private ApplicationComponent component;

    private PlatformConfig platformConfig;

    /**
     * 1 is the normal mode; 2 and 3 are emergency levels, 3 the heavy one.
     */
    private int emergencyLevel = 1;

    /**
     * Screens open that must not be replaced by the emergency screen (the emergency screen itself
     * and a live broadcast).
     */
    private int nonEmergencyModeInstances = 0;

    /** An emergency screen was started and has not yet counted itself in nonEmergencyModeInstances. */
    private boolean emergencyScreenStarting = false;

    /**
     * Set by AppLifecycleObserver; the process starts in the background until a screen starts.
     */
    boolean appBackground = true;

    private boolean enableAutoNextVideo = true;

    private Disposable dailyLoginTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        TalrevanLog.init(this);
        SimpleFS.INSTANCE.setInternalRoot(this);
        FSManager.init();

        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .retrofitModule(new RetrofitModule())
                .build();
        component.inject(this);
        ZenDeskUtils.INSTANCE.initZenDesk(this);
        ZenDeskUtils.INSTANCE.setIdentity();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);

        // A 503 from the API means the platform is in heavy emergency mode.
        component.talrevanApiErrorBus().observeErrors()
                .filter(error -> error.getHttpCode() == 503)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(error -> startEmergencyMode(3), TalrevanLog::addLog);
    }

    /**
     * Opens the emergency screen unless a screen that must stay open is showing.
     */
    private void startEmergencyMode(int level) {
        emergencyLevel = level;
        if (nonEmergencyModeInstances == 0 && !emergencyScreenStarting) {
            emergencyScreenStarting = true;
            startActivity(new Intent(this, EmergencyContentsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    public int getEmergencyLevel() {
        return emergencyLevel;
    }

    public void setEmergencyLevel(int emergencyLevel) {
        this.emergencyLevel = emergencyLevel;
    }

    public boolean isEmergencyMode() {
        return emergencyLevel > 1;
    }

    public boolean isEmergencyHeavyMode() {
        return emergencyLevel == 3;
    }

    public void increaseNonEmergencyModeInstances() {
        emergencyScreenStarting = false;
        nonEmergencyModeInstances++;
    }

    public void decreaseNonEmergencyModeInstances() {
        nonEmergencyModeInstances--;
    }

    public boolean isAppBackground() {
        return appBackground;
    }

    public boolean isEnableAutoNextVideo() {
        return enableAutoNextVideo;
    }

    public void setEnableAutoNextVideo(boolean enableAutoNextVideo) {
        this.enableAutoNextVideo = enableAutoNextVideo;
    }

    public PlatformConfig getPlatformConfig() {
        return platformConfig;
    }

    public void setPlatformConfig(PlatformConfig platformConfig) {
        this.platformConfig = platformConfig;
    }

    /**
     * Validates today's daily login once the user has spent the configured number of minutes in
     * the app. Nothing is scheduled when today's login is already validated.
     */
    void startDailyLoginTimer() {
        cancelDailyLoginTimer();
        if (DateUtils.isToday(PrefsManager.INSTANCE.getLastDailyLoginActivationInMillis())) {
            return;
        }
        dailyLoginTimer = Completable.timer(PrefsManager.INSTANCE.getDailyLoginDelay(), TimeUnit.MINUTES)
                .andThen(Completable.defer(() -> socialManager.validateDailyLogin()))
                .subscribe(() -> { }, TalrevanLog::addLog);
    }

    public void cancelDailyLoginTimer() {
        if (dailyLoginTimer != null) {
            dailyLoginTimer.dispose();
            dailyLoginTimer = null;
        }
    }
}
