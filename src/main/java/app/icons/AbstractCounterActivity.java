/*
 * Base screen for a repetition-counting workout, shared by subclasses that supply the layout, the
 * counting direction, whether a session is running and what happens when a rest countdown ends. On
 * create it binds the views, shows a five-second preparation countdown on the counter and blocks
 * counting until that countdown reaches zero. Reps come from taps on the counter or from the
 * registered motion sensor; each accepted rep updates the display, posts voice events on the
 * EventBus and, in a running session, walks the crack images down toward the stored record. Two
 * timers run side by side: one drives the preparation countdown and the other drives the rest
 * countdown, whose task is rebuilt whenever the timer is reset.
 */
package app.icons;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.pushup.contentProvider.ContentProviderManager;
import com.dradatro.android.pushup.data.Session;
import com.dradatro.android.pushup.events.voiceFeedback.CrackSpeakEvent;
import com.dradatro.android.pushup.events.voiceFeedback.GetReadyEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushButtonEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushMotivationEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushSpeakEvent;
import com.dradatro.android.pushup.lite.R;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import constants.Constants;

public abstract class AbstractCounterActivity extends BaseActivity implements ViewSwitcher.ViewFactory, CounterListener
{
    /**
     * Time of the last accepted rep in epoch milliseconds; countRep compares each new press
     * against it to drop presses that come within 500 ms.
     */
    private long lastPressTime;
    /**
     * Taken in initData and written into each Session built by createSession as its start time.
     */
    private long startTime;
    protected int repCount;
    protected int sessionCount;
    /**
     * Starts as the best known record and is decremented after each rep counted while a session
     * runs, so it holds the reps left to beat the record; countRep switches on it to pick the
     * crack stage.
     */
    protected int recordCount;

    protected int goalCount;
    protected TextView recordText;
    protected TextView recordDescText;

    protected TextView toGoText;
    protected TextView toGoDescText;
    protected TextView motivationText;
    protected TextView counterText;
    protected TextView counterSubtext;
    protected TextView counterSubtextSmall;
    protected TextView setRemainingText;
    protected TextView elapsedPauseText;
    protected LinearLayout setsLayout;
    protected HorizontalScrollView setsScroll;
    protected ImageView crackImage;
    protected ImageView arrowImage;
    protected TextSwitcher doneTextSwitcher;
    protected RelativeLayout mainLayout;
    protected RelativeLayout toGoLayout;
    protected LinearLayout buttonPanel;
    /**
     * Set to false in initData.
     */
    protected boolean wasCounting;
    /**
     * True while animateCounter's animator runs; its end listener clears it.
     */
    boolean animating;
    protected LayoutInflater layoutInflater;

    protected long elapsedTime;
    /**
     * Seconds left on the rest countdown; each countdownTask tick lowers it by one and calls
     * onCountdownEnd instead once it reaches 1.
     */
    protected int countdownValue;
    protected int setCount;
    protected int targetCount;
    protected int lastCount;
    protected int remainingCount;
    /**
     * When true, onDialogDismissed reschedules the rest countdown from the current countdownValue
     * instead of restarting preparation.
     */
    protected boolean resumeCountdown;

    /**
     * Curves animateCounter's evaluator can use to move from the start to the end value.
     */
    public enum Interpolator
    {
        Linear, Accelerator, Decelerator
    }

    protected boolean isPro;

    protected RelativeLayout recordLayout;
    protected View adContainer;

    /**
     * Started in onResume and onDialogDismissed and stopped in onPause; the activity registers
     * itself on its dispatcher as the CounterListener.
     */
    MotionSensor motionSensor;
    MotionSensor.MotionType motionType;

    /**
     * Shared by formatTime, which overwrites its minute and second fields on every call.
     */
    private Calendar calendar;
    private MenuItem volumeItem;
    private MenuItem muteItem;
    private MenuItem volumeUpItem;
    private SeekBar volumeSeekBar;

    private AdBanner adBanner;
    protected SessionStore sessionStore;

    /**
     * Runs countdownTask; resetTimer replaces it, because a cancelled Timer cannot take new tasks.
     */
    Timer timer;
    TimerTask countdownTask;
    /**
     * Task of the preparation countdown run by countdownTimer; it is separate from timer and
     * countdownTask.
     */
    TimerTask countdownTick;
    Timer countdownTimer;
    /**
     * Seconds left on the preparation countdown; onDialogDismissed restarts preparation from this
     * value.
     */
    private int countdownSeconds;
    private Handler handler;
    /**
     * Callback run when the preparation countdown reaches zero.
     */
    interface CountdownListener
    {
        public void onFinished();
    }

    /**
     * Cleared in initData when the record is below 20, so the crack stages only play for records
     * of at least 20.
     */
    protected boolean crackEnabled;


    /**
     * Runs once, ten seconds after onCreate, and is removed in onDestroy if it has not run yet. It
     * creates the tracker singleton on demand and does nothing while the tracker has no context.
     * The first run in a new session logs an AppSession event and resets the core-activity flag,
     * and a CoreActivity event is then logged at most once per session.
     */
    private final Runnable sessionTracker = new Runnable()
    {
        @Override
        public final void run()
        {
            if (AdjustTracker.instance == null)
            {
                AdjustTracker.instance = new AdjustTracker();
            }
            AdjustTracker tracker = AdjustTracker.instance;
            if (tracker.context == null)
            {
                Logger.tag("AdjustTracker").info("AdjustTracker not initialized");
                return;
            }
            tracker.idle = false;
            if (tracker.newSession)
            {
                tracker.trackEvent("AppSession", AdjustTracker.buildParameters(tracker.context));
                tracker.newSession = false;
                tracker.sessionTracked = true;
                tracker.coreActivityTracked = false;
            }
            if (! tracker.coreActivityTracked)
            {
                // activity duration against the minimum duration
                if (10000L < 10000L && 10000L != -1L)
                {
                    Logger.tag("AdjustTracker").debug("No CoreActivity tracked: Activity too short");
                    return;
                }
                tracker.trackEvent("CoreActivity", AdjustTracker.buildParameters(tracker.context));
                tracker.coreActivityTracked = true;
                return;
            }
            Logger.tag("AdjustTracker").debug("No CoreActivity tracked: Session has already a CoreActivity");
        }
    };
    /**
     * Set by showPrepare and cleared by onPrepareDone; while true, onCounterPressed and
     * onCountdownRequested ignore input.
     */
    boolean preparing = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which look up views in the layout the
        // subclass builds.
        initContentView(createContentView());

        // keep screen on while training
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Opened from the reminder notification: when the extras carry the matching id and
            // tag, that notification is removed from the shade.
            String tag = extras.getString("com.dradatro.android.common.notification.NotificationTag");
            int id = extras.getInt("com.dradatro.android.common.notification.NotificationId");
            if (786 == id && "dradatroNotification".equals(tag))
            {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(tag, id);
            }
        }

        isPro = ProjectConfiguration.getInstance().isPro();

        // Creates timer before the rest countdown task is built; the task is only scheduled later,
        // from onDialogDismissed.
        resetTimer();
        countdownTask = new TimerTask()
        {
            @Override
            public final void run()
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (countdownValue == 1)
                        {
                            onCountdownEnd();
                        }
                        else
                        {
                            --countdownValue;
                            counterText.setText(formatTime(countdownValue));

                            if (countdownValue == 5)
                            {
                                EventBus.getDefault().post(new GetReadyEvent());
                            }
                            if (countdownValue <= 3)
                            {
                                EventBus.getDefault().post(new PushSpeakEvent(countdownValue));
                            }
                        }
                    }
                });
            }
        };

        // Loads the sensor, store and record before setupViews, which writes recordCount and
        // goalCount into the views.
        initData();

        mainLayout = (RelativeLayout) findViewById(R.id.push_up_rl_main);
        counterText = (TextView) findViewById(R.id.push_up_txt_counter);
        counterSubtext = (TextView) findViewById(R.id.push_up_txt_counter_subtext);
        counterSubtextSmall = (TextView) findViewById(R.id.push_up_txt_counter_subtext_small);
        setsScroll = (HorizontalScrollView) findViewById(R.id.push_up_scroll_sets);
        setsLayout = (LinearLayout) findViewById(R.id.push_up_ll_sets);
        recordLayout = (RelativeLayout) findViewById(R.id.push_up_rl_record);
        recordText = (TextView) findViewById(R.id.push_up_txt_record);
        recordDescText = (TextView) findViewById(R.id.push_up_txt_record_desc);
        toGoLayout = (RelativeLayout) findViewById(R.id.push_up_rl_to_go);
        toGoText = (TextView) findViewById(R.id.push_up_txt_to_go);
        toGoDescText = (TextView) findViewById(R.id.push_up_txt_to_go_desc);
        motivationText = (TextView) findViewById(R.id.push_up_txt_motivation);
        crackImage = (ImageView) findViewById(R.id.push_up_img_crack);
        doneTextSwitcher = (TextSwitcher) findViewById(R.id.push_up_txts_done);
        buttonPanel = (LinearLayout) findViewById(R.id.push_up_ll_button_panel);
        elapsedPauseText = (TextView) findViewById(R.id.push_up_txt_elapsed_pause);

        setupViews();

        // Marks the screen as preparing and starts the five-second countdown whose listener clears
        // that mark when it reaches zero.
        showPrepare();
        startCountdown(5, countdownListener);

        // The banner is placed in adContainer, which subclasses are expected to set up by this
        // point.
        adBanner = AdBannerFactory.create(adContainer, this, ((FacConfiguration) ProjectConfiguration.getInstance()).getAdIdSessionBanner());

        handler = new Handler();
        handler.postDelayed(sessionTracker, 10 * 1000);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Start and register here are paired with stop and unregister in onPause, so sensor
        // callbacks reach the activity only while it is in the foreground.
        ActivityLifecycleHelper.getInstance(this).onResume(this);
        motionSensor.start(motionType);
        motionSensor.dispatcher.register(this);
        if (adBanner != null)
        {
            adBanner.resume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        motionSensor.stop(motionType);
        motionSensor.dispatcher.unregister(this);
        if (adBanner != null)
        {
            adBanner.pause();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // Timers stop here only when the activity is finishing. A stop without finishing keeps
        // the countdown running; onDestroy cancels both timers.
        if (isFinishing())
        {
            timer.cancel();
            countdownTask.cancel();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (adBanner != null)
        {
            adBanner.destroy();
        }
        EventTracker.track("SportSession.Finished");
        handler.removeCallbacks(sessionTracker);
        // Both timers are cancelled here; countdownTimer was created by startCountdown during
        // onCreate.
        timer.cancel();
        countdownTimer.cancel();
    }

    @Override public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }



    /**
     * Factory for the views of doneTextSwitcher, registered in setupViews; each view is a
     * centered, all-caps TextView that fills the switcher.
     */
    @Override
    @SuppressLint("NewApi")
    public View makeView()
    {
        TextView tv = new TextView(this);
        tv.setTextAppearance(getApplicationContext(), R.style.button_bar_text);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new TextSwitcher.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setAllCaps(true);
        return tv;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The seek bar lives in the action view of the volume item, so it can only be reached
        // after the menu is inflated.
        getMenuInflater().inflate(R.menu.pushup, menu);

        volumeItem = menu.findItem(R.id.menu_pushup_volume);
        muteItem = menu.findItem(R.id.menu_pushup_volume_mute);
        volumeUpItem = menu.findItem(R.id.menu_pushup_volume_up);
        volumeSeekBar = (SeekBar) volumeItem.getActionView().findViewById(R.id.actionbar_volume_volume);

        // Starts at the stored volume; the new value is saved only when the user releases the
        // thumb, not on every step.
        volumeSeekBar.setProgress(VoiceFeedbackSettings.get().volume.get());
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                VoiceFeedbackSettings.get().volume.set(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {

            }
        });

        // Exactly one of the mute and volume-up icons is made visible, matching whether voice
        // feedback is on, and the seek bar is enabled only when it is.
        if (VoiceFeedbackSettings.get().enabled.get())
        {
            volumeUpItem.setVisible(true);
            volumeSeekBar.setEnabled(true);
        }
        else
        {
            muteItem.setVisible(true);
            volumeSeekBar.setEnabled(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // Either icon first expands the volume action view; once it is expanded, tapping the mute
        // icon turns voice feedback on and tapping the volume-up icon turns it off, swapping the
        // visible icon each time.
        switch (item.getItemId())
        {
            case R.id.menu_pushup_volume_mute:
                if (volumeItem.isActionViewExpanded())
                {
                    VoiceFeedbackSettings.get().enabled.set(true);
                    volumeSeekBar.setEnabled(true);
                    muteItem.setVisible(false);
                    volumeUpItem.setVisible(true);
                }
                else
                {
                    volumeItem.expandActionView();
                }
                break;

            case R.id.menu_pushup_volume_up:
                if (volumeItem.isActionViewExpanded())
                {
                    VoiceFeedbackSettings.get().enabled.set(false);
                    volumeSeekBar.setEnabled(false);
                    muteItem.setVisible(true);
                    volumeUpItem.setVisible(false);
                }
                else
                {
                    volumeItem.expandActionView();
                }
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    protected abstract boolean isCountUp();
    protected abstract boolean isSessionRunning();
    protected abstract View createContentView();

    /**
     * Sensor callback: counts a rep only when preparation is over and a session is running.
     */
    @Override
    public final void onCountdownRequested()
    {
        if (preparing)
        {
            return;
        }

        if (isSessionRunning())
        {
            countRep(2);
        }
    }

    /**
     * Tap handler for the counter: outside a session a tap always counts, while in a session it
     * counts only for push-up motion, the sensor supplying the reps otherwise.
     */
    public void onCounterPressed(View view)
    {
        if (preparing)
        {
            return;
        }
        if (! isSessionRunning() || motionType == MotionSensor.MotionType.PUSH_UP)
        {
            countRep(1);
        }
    }

    /**
     * Swallows both press and release of the hardware menu key; every other key goes to the
     * default dispatch.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            if (action == KeyEvent.ACTION_UP || action == KeyEvent.ACTION_DOWN)
            {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override protected void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        EventTracker.track("SportSession.Started");
    }

    /**
     * Returns true when the press is ignored and false when a rep was counted.
     */
    @SuppressLint("NewApi")
    protected boolean countRep(int keyCode)
    {
        long time = System.currentTimeMillis();

        // In count-down mode the counter stops at zero, so further presses are dropped.
        if (repCount == 0 && ! isCountUp())
        {
            return true;
        }

        // Debounce: after a rep accepted at 1000 ms, a press at 1400 ms is dropped because 1000 >
        // 900, and one at 1600 ms counts. Only accepted presses move lastPressTime.
        if (lastPressTime > time - 500)
        {
            return true;
        }
        lastPressTime = time;

        if (isCountUp())
        {
            repCount++;
        }
        else
        {
            repCount--;
        }

        if (counterText != null)
        {
            counterText.setText(String.valueOf(repCount));
        }

        // The plural resource follows repCount, so the unit label agrees with the number shown.
        counterSubtextSmall.setText(getResources().getQuantityString(((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId(), repCount).toUpperCase());

        if (isSessionRunning())
        {
            boolean espoken = false;

            if (crackEnabled)
            {
                // Matched before recordCount is decremented below. With a record of 25, reps 1 to
                // 5 bring it down to 20, so the first crack appears on the sixth rep; later stages
                // follow at 15, 10, 5 and 0, and 7 plays a motivation clip instead of a crack.
                switch (recordCount)
                {
                    case 20:
                        // Float alpha is used from Honeycomb on, the 0 to 255 integer form before
                        // it; both give 80 percent opacity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        {
                            crackImage.setAlpha(0.8f);
                        }
                        else
                        {
                            crackImage.setAlpha(204);
                        }
                        crackImage.setVisibility(View.VISIBLE);
                        crackImage.setImageResource(R.drawable.cracks_state_1);
                        EventBus.getDefault().post(new CrackSpeakEvent(1));
                        espoken = true;
                        break;
                    case 15:
                        crackImage.setImageResource(R.drawable.cracks_state_2);
                        EventBus.getDefault().post(new CrackSpeakEvent(2));
                        espoken = true;
                        break;
                    case 10:
                        crackImage.setImageResource(R.drawable.cracks_state_3);
                        EventBus.getDefault().post(new CrackSpeakEvent(3));
                        espoken = true;
                        break;
                    case 7:
                        // Picks a clip index from 0 to 9 by rounding a random value in [0, 9).
                        EventBus.getDefault().post(new PushMotivationEvent((int) Math.round(Math.random() * 9)));
                        espoken = true;
                        break;
                    case 5:
                        crackImage.setImageResource(R.drawable.cracks_state_4);
                        EventBus.getDefault().post(new CrackSpeakEvent(4));
                        espoken = true;
                        break;
                    case 0:
                        crackImage.setImageResource(R.drawable.cracks_state_5);
                        EventBus.getDefault().post(new CrackSpeakEvent(5));
                        espoken = true;
                        break;
                    default:
                        break;
                }
            }

            // Only when no crack or motivation clip was posted: every tenth rep speaks the count,
            // any other rep plays the button sound.
            if (! espoken)
            {
                if (repCount % 10 == 0 && repCount != 0)
                {
                    EventBus.getDefault().post(new PushSpeakEvent(repCount));
                }
                else
                {
                    EventBus.getDefault().post(new PushButtonEvent());
                }
            }

            // Only reps counted while a session runs bring the record countdown closer.
            recordCount--;
        }
        return false;
    }

    protected void initData()
    {
        motionSensor = new MotionSensor(getApplicationContext());
        motionType = ((FacConfiguration) FacConfiguration.getInstance()).getMotionType();

        sessionStore = SessionStore.getInstance(getApplicationContext());

        layoutInflater = LayoutInflater.from(getApplicationContext());
        sessionCount = 0;
        wasCounting = false;

        crackEnabled = true;

        // The record is the larger of the local session store's record and the gamification record
        // from the content provider.
        recordCount = Math.max(sessionStore.getRecord(), ContentProviderManager.getInstance(this).getGamificationRecord(((FacConfiguration) ProjectConfiguration.getInstance()).getGamificationAppBranch()));
        if (recordCount < 20)
        {
            crackEnabled = false;
        }

        calendar = Calendar.getInstance();
        startTime = System.currentTimeMillis();

        Logger.tag("counterapp").info("initData");
    }

    /**
     * Requires initData and the view lookups in onCreate to have run, as it writes recordCount and
     * goalCount and styles the bound views with the same font asset.
     */
    protected void setupViews()
    {
        recordText.setText(String.valueOf(recordCount));

        recordText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));
        recordDescText.setText(recordDescText.getText().toString().toUpperCase());
        recordDescText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));

        toGoText.setText(String.valueOf(goalCount));
        toGoText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));
        toGoDescText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));

        motivationText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));

        counterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));
        counterSubtext.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));

        elapsedPauseText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));

        counterSubtextSmall.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ChaletComprime-CologneEight.otf"));
        // The unit label starts out in the plural form for a quantity of 10 until countRep or
        // animateCounter sets it from a real count.
        counterSubtextSmall.setText(getResources().getQuantityString(((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId(), 10).toUpperCase());

        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        doneTextSwitcher.setInAnimation(in);
        doneTextSwitcher.setOutAnimation(out);
        doneTextSwitcher.setFactory(this);
    }

    /**
     * Undoes the sensor stop done while a dialog was shown and dismisses the dialog unless the
     * activity is finishing. An IllegalArgumentException from dismiss is swallowed.
     */
    protected final void onDialogDismissed(DialogInterface dialog)
    {
        motionSensor.start(motionType);
        motionSensor.dispatcher.register(this);
        if (! isFinishing() && dialog != null)
        {
            try
            {
                dialog.dismiss();
            }
            catch (IllegalArgumentException ignore)
            {
            }
        }

        // A cancelled TimerTask cannot be scheduled again, so a fresh Timer and task are built
        // before any countdown resumes.
        resetTimer();
        countdownTask = new TimerTask()
        {
            @Override
            public final void run()
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (countdownValue == 1)
                        {
                            onCountdownEnd();
                        }
                        else
                        {
                            --countdownValue;
                            counterText.setText(formatTime(countdownValue));

                            if (countdownValue == 5)
                            {
                                EventBus.getDefault().post(new GetReadyEvent());
                            }
                            if (countdownValue <= 3)
                            {
                                EventBus.getDefault().post(new PushSpeakEvent(countdownValue));
                            }
                        }
                    }
                });
            }
        };

        // A rest countdown that was running resumes one second later from countdownValue;
        // otherwise, if the screen was still preparing, the preparation countdown restarts from
        // the seconds it had left.
        if (resumeCountdown)
        {
            timer.scheduleAtFixedRate(countdownTask, 1000, 1000);
        }
        else if (preparing)
        {
            startCountdown(countdownSeconds, countdownListener);
        }
    }

    /**
     * Counts the counter text from fromValue to toValue over duration milliseconds. At the end it
     * shows toValue with a matching unit label, then replaces the text with title formatted as a
     * time when formatAsTime is set, or with the string resource title when title is positive.
     */
    protected final void animateCounter(final int fromValue, final int toValue, final int title, int duration, final boolean formatAsTime)
    {
        Interpolator valueInterpolator = Interpolator.Decelerator;
        animating = true;

        ValueAnimator valueAnimator = new ValueAnimator();
        // The animated values are strings; the evaluator parses them back to ints, computes the
        // step and returns text ready for setText.
        valueAnimator.setObjectValues(String.valueOf(fromValue), String.valueOf(toValue));
        valueAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                counterText.setText(String.valueOf(toValue));
                counterSubtextSmall.setText(getResources().getQuantityString(((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId(), toValue).toUpperCase());

                if (formatAsTime)
                {
                    counterText.setText(formatTime(title));
                }
                else if (title > 0)
                {
                    counterText.setText(getString(title).toUpperCase());
                }
                animating = false;
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            public void onAnimationUpdate(ValueAnimator animation)
            {
                counterText.setText((CharSequence) animation.getAnimatedValue());
            }
        });
        valueAnimator.setEvaluator(new TypeEvaluator()
        {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue)
            {
                int a = Integer.parseInt(startValue.toString());
                int b = Integer.parseInt(endValue.toString());
                // Distance between the values; each curve computes an offset from a in the range 0
                // to c.
                int c = Math.abs(b - a);
                int ret;

                switch (valueInterpolator)
                {
                    case Decelerator:
                        // Equals c times the square root of fraction, so it moves fast at first:
                        // for 0 to 20 at fraction 0.25, sqrt(5) times sqrt(20) is 10, already half
                        // way.
                        ret = (int) (Math.sqrt(fraction * c) * Math.sqrt(c));

                        if (a > b)
                        {
                            // Mirrors the curve for a falling count. For 10→0 at f = 0.25, ret is
                            // 5 and the shown value is 10 − 5 = 5.
                            ret = a - ret;
                        }
                        else
                        {
                            ret = a + ret;
                        }
                        break;

                    case Accelerator:
                        // Equals c times fraction squared, so it starts slow: for 0 to 20 at
                        // fraction 0.5 the offset is 100 / 20 = 5.
                        ret = (int) (Math.pow(fraction * c, 2) / c);

                        if (a > b)
                        {
                            ret = a - ret;
                        }
                        else
                        {
                            ret = a + ret;
                        }
                        break;

                    default:
                    case Linear:
                        ret = (int) (a + (c * fraction));
                        break;
                }

                if (formatAsTime)
                {
                    return formatTime(ret);
                }

                return String.valueOf(ret);
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Restores the set label's style and cross-fades the main background over 500 ms, reversing
     * the transition while a session runs and running it forward otherwise; the cast needs the
     * main layout background to be a TransitionDrawable.
     */
    @SuppressLint("NewApi")
    protected final void resetSetBackground()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            setRemainingText.setBackground(null);
        }
        else
        {
            setRemainingText.setBackgroundDrawable(null);
        }

        setRemainingText.setTextAppearance(getApplicationContext(), R.style.set_text_remaining);

        TransitionDrawable transitionDrawable = (TransitionDrawable) mainLayout.getBackground();
        transitionDrawable.setCrossFadeEnabled(true);
        if (isSessionRunning())
        {
            transitionDrawable.reverseTransition(500);
        }
        else
        {
            transitionDrawable.startTransition(500);
        }

        // A visible crack image fades out over one second and is then set to GONE; the listener
        // added after start still runs, since the end comes on a later frame.
        if (crackImage.getVisibility() == View.VISIBLE)
        {
            ObjectAnimator crackFade;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                crackFade = ObjectAnimator.ofFloat(crackImage, "alpha", 1.0f, 0.0f);
            }
            else
            {
                crackFade = ObjectAnimator.ofInt(crackImage, "alpha", 255, 0);
            }

            crackFade.setDuration(1000);
            crackFade.start();
            crackFade.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    crackImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds a session for the current user and sport, stores it, and records it as the current
     * session in SessionHolder.
     */
    protected final Session createSession(Constants.SessionType type, int stageDayId)
    {
        Session session = new Session();

        // Zero or a negative id leaves the stage day unset.
        if (stageDayId > 0)
        {
            session.setStageDayId(stageDayId);
        }

        session.setType(type);
        session.setStartTime(startTime);
        session.setUserId(UserManager.getInstance().userId.get().longValue());
        session.setSportType(((FacConfiguration) ProjectConfiguration.getInstance()).getSportType());

        // The id returned by the store becomes the session's internal id.
        int sessionId = sessionStore.insertSession(session);
        session.setInternalSessionId(sessionId);
        SessionHolder.getInstance().currentSession = session;

        return session;
    }

    protected void showPrepare()
    {
        preparing = true;
        counterSubtext.setVisibility(View.VISIBLE);
        counterSubtext.setText(getString(R.string.prepare).toUpperCase());
    }

    protected void onPrepareDone()
    {
        preparing = false;
    }

    /**
     * Cancels the running timer and rebuilds the rest countdown task without scheduling it;
     * onDialogDismissed schedules it when resumeCountdown is set.
     */
    protected final void restartSession()
    {
        resetTimer();
        countdownTask = new TimerTask()
        {
            @Override
            public final void run()
            {
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        if (countdownValue == 1)
                        {
                            onCountdownEnd();
                        }
                        else
                        {
                            --countdownValue;
                            counterText.setText(formatTime(countdownValue));

                            if (countdownValue == 5)
                            {
                                EventBus.getDefault().post(new GetReadyEvent());
                            }
                            if (countdownValue <= 3)
                            {
                                EventBus.getDefault().post(new PushSpeakEvent(countdownValue));
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Cancels the old timer and task, when there are any, and leaves a new Timer ready; callers
     * must assign a new countdownTask afterward.
     */
    protected final void resetTimer()
    {
        if (timer != null)
        {
            timer.cancel();
        }
        timer = new Timer();
        if (countdownTask != null)
        {
            countdownTask.cancel();
        }
    }

    protected abstract void onCountdownEnd();

    /**
     * Shows seconds as two-digit minutes and seconds: 75 sets minute 1 and second 15 and gives
     * "01:15".
     */
    protected final String formatTime(int seconds)
    {
        calendar.set(0, 0, 0, 0, seconds / 60, seconds % 60);
        return String.format("%tM:%tS", calendar, calendar);
    }

    boolean countingDown = false;
    /**
     * Runs onPrepareDone on the UI thread once the preparation countdown reaches zero, which lets
     * taps and sensor reps count.
     */
    private CountdownListener countdownListener = new CountdownListener()
    {
        @Override
        public void onFinished()
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    onPrepareDone();
                }
            });
        }
    };

    /**
     * Starts a countdown that shows seconds on the counter, beginning now and repeating every
     * second on the UI thread.
     */
    private void startCountdown(int seconds, final CountdownListener listener)
    {
        countingDown = true;
        countdownSeconds = seconds;

        countdownTick = new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // For 5 the ticks show 5, 4, 3, 2, 1 and 0, so it ends about five seconds
                        // after the first tick; "get ready" plays at 5 and the numbers are spoken
                        // at 3, 2 and 1.
                        counterText.setText(formatTime(countdownSeconds));

                        if (countdownSeconds == 0)
                        {
                            // At zero, the background transition runs, the listener fires, and
                            // this task and its timer are cancelled so no further tick runs.
                            resetSetBackground();
                            listener.onFinished();
                            countingDown = false;

                            cancel();
                            countdownTimer.cancel();
                        }
                        else
                        {
                            if (countdownSeconds == 5)
                            {
                                EventBus.getDefault().post(new GetReadyEvent());
                            }

                            if (countdownSeconds <= 3)
                            {
                                EventBus.getDefault().post(new PushSpeakEvent(countdownSeconds));
                            }

                            --countdownSeconds;
                        }
                    }
                });
            }
        };

        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(countdownTick, 0, 1000);
    }

    /**
     * Builds a wrap-content pause arrow with 4 dp margins on the left and right, for the caller to
     * add to a horizontal row.
     */
    protected final ImageView createPauseArrow()
    {
        ImageView pauseArrow = new ImageView(this);
        pauseArrow.setImageResource(R.drawable.arrow_pause);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPx(this, 4);
        layoutParams.rightMargin = DisplayUtils.dpToPx(this, 4);
        pauseArrow.setLayoutParams(layoutParams);
        return pauseArrow;
    }

}
