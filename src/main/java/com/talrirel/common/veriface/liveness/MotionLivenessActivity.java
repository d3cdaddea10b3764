/*
 * Runs an interactive face-liveness check and then submits the passed result for identity
 * verification. onCreate copies the license and model assets to external storage, starts the
 * liveness SDK, and launches a single background thread that keeps feeding camera frames through
 * doMotion while mIsStopped is false. SDK callbacks post UI changes to the main thread: prompts,
 * step icons, the action animation, the countdown and voice notices. A successful detection stores
 * its id and images in MotionLivenessImageHolder and then calls onResult(RESULT_OK). Because that
 * code has no message, onResult goes on to requestNet, and the server reply decides the result
 * code handed back to the caller.
 */
package com.talrirel.common.veriface.liveness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;

import com.melvitia.smartyc.corelib.ext.ActivityKt;
import com.melvitia.smartyc.corelib.widget.ToolBar;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.LivenessActivity;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.DeviceUtil;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceState;
import com.talrirel.common.veriface.R;
import com.talrirel.common.veriface.liveness.util.Settings;
import com.talrirel.common.veriface.liveness.view.CircleTimeView;
import com.talrirel.common.veriface.liveness.view.FixedSpeedScroller;
import com.talrirel.common.veriface.liveness.view.MotionPagerAdapter;
import com.talrirel.common.veriface.liveness.view.TimeViewContoller;
import com.talrirel.common.veriface.network.HttpUtils;
import com.talrirel.common.veriface.network.VerifaceTask;
import com.talrirel.common.veriface.util.MediaController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class MotionLivenessActivity extends LivenessActivity implements HttpUtils.HttpCallBack<JSONObject> {
    /**
     * Shared folder that receives both asset copies; the SDK init call is given file paths inside
     * it, so the folder has to exist before the copies are made.
     */
    private static final String FILES_PATH = Environment.getExternalStorageDirectory().getPath() + "/lvxun/";

    /**
     * Indexed by step position, not by motion type. It holds ten images, so a sequence longer than
     * ten steps cannot be shown in the step bar.
     */
    private static final int[] STEP_PIC_NORMAL = {
        R.mipmap.common_step_1_normal,
        R.mipmap.common_step_2_normal,
        R.mipmap.common_step_3_normal,
        R.mipmap.common_step_4_normal,
        R.mipmap.common_step_5_normal,
        R.mipmap.common_step_6_normal,
        R.mipmap.common_step_7_normal,
        R.mipmap.common_step_8_normal,
        R.mipmap.common_step_9_normal,
        R.mipmap.common_step_10_normal
    };

    /**
     * Highlighted twin of STEP_PIC_NORMAL, indexed the same way; onAligned and onMotionSet swap
     * between the two arrays for the same child view.
     */
    private static final int[] STEP_PIC_SELECTED = {
        R.mipmap.common_step_1_selected,
        R.mipmap.common_step_2_selected,
        R.mipmap.common_step_3_selected,
        R.mipmap.common_step_4_selected,
        R.mipmap.common_step_5_selected,
        R.mipmap.common_step_6_selected,
        R.mipmap.common_step_7_selected,
        R.mipmap.common_step_8_selected,
        R.mipmap.common_step_9_selected,
        R.mipmap.common_step_10_selected
    };

    /**
     * Starts true, so doMotion does nothing until onCreate has set up the SDK successfully;
     * onPause sets it back to true to end the frame loop.
     */
    private boolean mIsStopped = true;
    private boolean mIsVoiceOn = true;
    /**
     * Matches the default used when reading EXTRA_DIFFICULTY; it is passed to both
     * InteractiveLivenessApi.start calls.
     */
    private int mDifficulty = 2;
    /**
     * Fallback motion order, used only when the intent carries no sequence or an empty one.
     */
    private int[] mSequences = {0, 1, 3, 2};
    /**
     * Stays -1 until the SDK reports the first motion through onMotionSet; the voice button and
     * onAligned check it before indexing the step views or mSequences.
     */
    private int mCurrentMotionIndex = -1;

    public final static String EXTRA_DIFFICULTY = "extra_difficulty";
    public final static String EXTRA_SEQUENCES = "extra_sequences";
    public final static String EXTRA_VOICE = "extra_voice";
    public final static String EXTRA_NAME = "extra_name";
    public final static String EXTRA_NUMBER = "extra_number";

    private static final String LICENSE_FILE_NAME = "Motion_Liveness.lic";
    private static final String MODEL_FILE_NAME = "Motion_Liveness.model";

    private ExecutorService mLivenessExecutor = null;
    private MotionRunnable mRunnable = null;
    private Future mFuture = null;
    private TextView mNoteTextView = null;
    private View mDetectLayout = null;
    private View mLoadingView = null;

    private ViewPager mAnimationView = null;
    private ViewGroup mStepsView = null;

    private CameraPreviewView mCameraPreviewView = null;
    private TimeViewContoller mTimerViewContoller = null;

    /**
     * Holds the display size once, so each frame passed to inputData does not need to query it
     * again.
     */
    private Size screenSize = null;
    private ImageView background = null;

    /**
     * 开始调用检测接口
     */
    private volatile boolean startInputData = false;

    /**
     * 启动动作活体检测Activity
     *
     * @param activity    activity
     * @param requestCode 请求码
     */
    public static void startLivenessActivity(final Activity activity, String name, String number, final int requestCode) {
        // The voice preference is stored under "notice" and defaults to on when it has never been
        // set.
        boolean isVoiceOn = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getBoolean("notice", true);
        final Intent intent = new Intent(activity, MotionLivenessActivity.class);
        final int difficulty = Settings.INSTANCE.getDifficulty(activity.getApplicationContext());

        int[] sequences = Settings.INSTANCE.getSequencesInt(activity.getApplicationContext());
        intent.putExtra(MotionLivenessActivity.EXTRA_DIFFICULTY, difficulty);
        intent.putExtra(MotionLivenessActivity.EXTRA_VOICE, isVoiceOn);
        intent.putExtra(MotionLivenessActivity.EXTRA_SEQUENCES, sequences);
        intent.putExtra(MotionLivenessActivity.EXTRA_NAME, name);
        intent.putExtra(MotionLivenessActivity.EXTRA_NUMBER, number);
        // Whatever result code this activity sets (66, 67, 68, or the cancel path) is delivered
        // back to the caller's onActivityResult under this request code.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without camera and storage permission, onResult(2) shows the permission message and
        // finishes; the early return skips all SDK setup, so mIsStopped stays true and no thread
        // is started.
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            onResult(2);
            return;
        }
        setContentView(R.layout.common_activity_liveness_motion);
        findViewById(R.id.app_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((ToolBar)findViewById(R.id.toolbar)).setTitle("身份证扫描");
        // On API 23 and above, light status-bar icons are requested and the content root fits
        // system windows, so the toolbar is not drawn underneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            final ViewGroup contentNoTitle = findViewById(android.R.id.content);
            final View content = contentNoTitle.getChildAt(0);
            content.setFitsSystemWindows(true);
        }
        background = findViewById(R.id.background);
        background.setImageDrawable(getResources().getDrawable(R.mipmap.common_background));
        mIsVoiceOn = getIntent().getBooleanExtra(EXTRA_VOICE, true);
        mDifficulty = getIntent().getIntExtra(EXTRA_DIFFICULTY, 2);
        int[] sequences = getIntent().getIntArrayExtra(EXTRA_SEQUENCES);
        // A missing or empty array keeps the default mSequences, so the step bar and pager always
        // have at least one entry.
        if (sequences != null && sequences.length > 0) {
            mSequences = sequences;
        }
        View voiceButton = findViewById(R.id.btn_voice);
        voiceButton.setBackgroundResource(mIsVoiceOn ? R.mipmap.common_ic_voice : R.mipmap.common_ic_mute);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsVoiceOn = !mIsVoiceOn;
                voiceButton.setBackgroundResource(mIsVoiceOn ? R.mipmap.common_ic_voice : R.mipmap.common_ic_mute);
                // Only reacts while a motion is active and its index is in range: turning voice on
                // replays the notice for the current motion, and turning it off releases any audio
                // that is playing.
                if (mCurrentMotionIndex > -1 && mSequences != null && mCurrentMotionIndex < mSequences.length) {
                    if (mIsVoiceOn)
                        MediaController
                            .getInstance()
                            .playNotice(MotionLivenessActivity.this, mSequences[mCurrentMotionIndex]);
                    else
                        MediaController.getInstance().release();
                }
            }
        });
        mNoteTextView = findViewById(R.id.txt_note);
        mLoadingView = findViewById(R.id.pb_loading);
        screenSize = new Size(DeviceUtil.getScreenSize(this).getWidth(), DeviceUtil.getScreenSize(this).getHeight());
        // The 640x480 preview size must match the frame size given to inputData in doMotion, or
        // the SDK would read the NV21 buffers with the wrong dimensions.
        initCameraView(R.id.camera_preview, true,
            new Size(640, 480),
            DeviceUtil.getScreenSize(this));
        mCameraPreviewView = findViewById(R.id.camera_preview);
        mDetectLayout = findViewById(R.id.layout_detect);
        initDetectLayout();
        final File file = new File(FILES_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        String key = HttpUtils.getInstance().getKey();
        String secret = HttpUtils.getInstance().getSecret();

        // The assets are copied before init because init takes file-system paths for the license
        // and model, not asset names.
        FileUtil.copyAssetsToFile(this, MODEL_FILE_NAME,
            FILES_PATH + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME,
            FILES_PATH + LICENSE_FILE_NAME);

        ResultCode code = InteractiveLivenessApi.init(this, key, secret, FILES_PATH + LICENSE_FILE_NAME,
            FILES_PATH + MODEL_FILE_NAME, mLivenessListener);
        if (code == ResultCode.OK) {
            // This first start call passes no motion sequence. The real sequence is started in
            // onAligned once the face is aligned.
            code = InteractiveLivenessApi.start(null, mDifficulty);
        }
        if (code != ResultCode.OK) {
            // Any failure from init or the first start is converted and routed through onResult,
            // which shows its message and closes; the detection thread is never started in that
            // case.
            onResult(convertResultCode(code));
        } else {
            mIsStopped = false;
            // Both flags are set before the thread starts, so the first doMotion call already sees
            // detection running and frame input allowed.
            startInputData = true;
            startDetectThread();
        }
    }

    @Override
    protected void onPause() {

        // Both flags are cleared before the SDK is cancelled and the executor torn down, so a
        // doMotion call already in progress stops feeding frames and ends its loop.
        mIsStopped = true;
        startInputData = false;
        if (mTimerViewContoller != null) {
            mTimerViewContoller.stop();
        }
        mLoadingView.setVisibility(View.GONE);
        MediaController.getInstance().release();
        InteractiveLivenessApi.cancel();
        destroyExecutor();
        // If the activity is paused without finishing, for example when the user leaves the app,
        // onResult(0) shows the canceled message and finishes, so a check is never resumed
        // halfway.
        if (!isFinishing()) {
            onResult(0);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerViewContoller != null) {
            // The callback is cleared so the timer no longer holds a reference back to this
            // activity after it is destroyed.
            mTimerViewContoller.setCallBack(null);
            mTimerViewContoller = null;
        }
    }

    /**
     * 初始化动作检测Layout
     */
    private void initDetectLayout() {
        mStepsView = (ViewGroup) mDetectLayout.findViewById(R.id.layout_steps);
        // Builds one step icon per motion, in sequence order, so child index i matches motion
        // index i in the SDK callbacks.
        for (int i = 0; i < mSequences.length; i++) {
            final ImageView stepImageView = (ImageView) getLayoutInflater()
                .inflate(R.layout.common_item_motion_step, mStepsView, false);
            stepImageView.setImageResource(STEP_PIC_NORMAL[i]);
            mStepsView.addView(stepImageView);
        }
        mAnimationView = findViewById(R.id.pager_action);
        // Consuming every touch stops the user from swiping the pager; it only moves when
        // onMotionSet calls setCurrentItem.
        mAnimationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mAnimationView.setAdapter(new MotionPagerAdapter(mSequences));
        try {
            // Swaps ViewPager's private scroller for FixedSpeedScroller by reflection to control
            // the page animation speed. If the field cannot be reached, the stack trace is printed
            // and the default scroller stays in place.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mFixedSpeedScroller = new FixedSpeedScroller(mAnimationView.getContext());
            mField.set(mAnimationView, mFixedSpeedScroller);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        final CircleTimeView mTimeView = (CircleTimeView) findViewById(R.id.time_view);
        mTimerViewContoller = new TimeViewContoller(mTimeView);
        mTimerViewContoller.setCallBack(new TimeViewContoller.CallBack() {
            @Override
            public void onTimeEnd() {
            }
        });
    }

    private void startDetectThread() {
        mRunnable = new MotionRunnable(MotionLivenessActivity.this);
        // A fresh single-thread executor is created on each start; destroyExecutor shuts it down
        // and clears it.
        mLivenessExecutor = Executors.newSingleThreadExecutor();
        mFuture = mLivenessExecutor.submit(mRunnable);
    }

    private void destroyExecutor() {
        // The runnable's activity reference is cleared first, so the next pass of its loop reads
        // null and exits, even if the cancel below does not interrupt it.
        if (mRunnable != null) {
            mRunnable.releaseActivity();
            mRunnable = null;
        }
        if (mFuture != null) {
            mFuture.cancel(true);
            mFuture = null;
        }
        if (mLivenessExecutor == null) {
            return;
        }
        mLivenessExecutor.shutdown();
        try {
            // Waits at most 100 ms for the loop to end and does not block longer; any pass still
            // running ends once it sees mIsStopped or the null activity.
            mLivenessExecutor.awaitTermination(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mLivenessExecutor = null;
    }

    /**
     * 检测线程执行动作
     *
     * @return 是否继续检测
     */
    private boolean doMotion() {
        // Runs on the executor thread. Returning false ends MotionRunnable's loop, and returning
        // true asks for another pass.
        if (mIsStopped) {
            return false;
        }
        byte[] feedFrame = getPreviewData();
        // When no preview frame is ready, it sleeps 10 ms and asks for another pass instead of
        // spinning.
        if (feedFrame == null) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }
        // Frames are dropped while startInputData is false, which onAligned uses to pause input
        // for 500 ms.
        if (feedFrame != null && startInputData) {
            View parent = (View) mCameraPreviewView.getParent();
            int parentWidth = parent.getWidth();
            int parentHight = parent.getHeight();
            int width = mCameraPreviewView.getWidth();
            int height = mCameraPreviewView.getHeight();
            int angle = getCameraOrientation();
            // The bound is built from the preview parent's centre and a third of its width; for a
            // 1080x1920 parent that gives (540, 960, 360).
            InteractiveLivenessApi.inputData(feedFrame, PixelFormat.NV21,
                new Size(640, 480), screenSize,
                new Size(width, height), true, angle,
                new BoundInfo(parentWidth / 2, parentHight / 2, parentWidth / 3));
        }
        // Re-reads mIsStopped so that a pause arriving while inputData ran ends the loop straight
        // away.
        return !mIsStopped;
    }

    private OnLivenessListener mLivenessListener = new OnLivenessListener() {
        @Override
        public void onStatusUpdate(final FaceState state, final FaceDistance distance) {
            // SDK callbacks can arrive off the main thread, so every view change is posted through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("MotionLiveness", state.name());
                    // Order of checks: a covered face wins over distance, too close or too far
                    // wins over the normal state, and every other state shows the tracking-missed
                    // prompt.
                    if (FaceState.COVERED.equals(state)) {
                        mNoteTextView.setText(R.string.common_face_covered);
                    } else if (distance == FaceDistance.CLOSE) {
                        mNoteTextView.setText(R.string.common_face_too_close);
                    } else if (distance == FaceDistance.FAR) {
                        mNoteTextView.setText(R.string.common_face_too_far);
                    } else if (state == FaceState.NORMAL) {
                        mNoteTextView.setText(R.string.common_detecting);
                    } else {
                        mNoteTextView.setText(R.string.common_tracking_missed);
                    }
                }
            });
        }

        @Override
        public void onError(final ResultCode code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("MotionLiveness", code.name());
                    // SDK errors go through the same onResult path, so a code that has a message
                    // closes the screen with a toast.
                    onResult(convertResultCode(code));
                }
            });
        }

        @Override
        public void onDetectOver(final ResultCode code, final String id, final List imageResult) {
            Log.d("MotionLiveness", code.name());
            // Only OK stores the liveness id and images for requestNet. Every other code saves
            // each returned image to the app's files directory as 0.jpg, 1.jpg and so on, on the
            // callback thread, then reports the converted code.
            switch (code) {
                case OK:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimerViewContoller != null) {
                                // The timer callback is cleared before hiding the timer, so the
                                // countdown cannot act after detection has passed.
                                mTimerViewContoller.setCallBack(null);
                                mTimerViewContoller.hide();
                            }
                            MotionLivenessImageHolder.setLiveness_id(id);
                            MotionLivenessImageHolder.setImageData(imageResult);
                            // RESULT_OK (-1) matches no case in onResult, so it leads to
                            // requestNet, which reads the id stored just above.
                            onResult(RESULT_OK);
                        }
                    });
                    break;
                default:
                    if (imageResult != null && imageResult.size() > 0) {
                        for (int i = 0; i < imageResult.size(); i++) {
                            FileUtil.saveDataToFile((byte[]) imageResult.get(i),
                                new File(MotionLivenessActivity.this.getFilesDir(), i + ".jpg").getPath());
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onResult(convertResultCode(code));
                        }
                    });
            }
        }

        @Override
        public void onOnlineCheckBegin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("MotionLiveness", "onOnlineCheckBegin");
                    // While the online check runs, the loading view replaces the detection layout
                    // and any voice notice is stopped.
                    mLoadingView.setVisibility(View.VISIBLE);
                    mDetectLayout.setVisibility(View.INVISIBLE);
                    if (mTimerViewContoller != null) {
                        mTimerViewContoller.setCallBack(null);
                        mTimerViewContoller.hide();
                    }
                    if (mIsVoiceOn) {
                        MediaController.getInstance().release();
                    }
                }
            });
        }

        /**
         * 人脸已对齐
         */
        @Override
        public void onAligned() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("MotionLiveness", "onAligned");
                    // The first post takes a screenshot, shows the success background, and pauses
                    // frame input for 500 ms, after which the normal background and input come
                    // back.
                    ActivityKt.screenshot(MotionLivenessActivity.this);
                    background.setImageDrawable(getResources().getDrawable(R.mipmap.common_background_success));
                    startInputData = false;
                    final Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startInputData = true;
                            background.setImageDrawable(getResources().getDrawable(R.mipmap.common_background));
                        }
                    }, 500L);
                }
            });
            // Posted after the first runnable, so it runs second on the main thread: it switches
            // from the prompt text to the step layout and then starts the real motion sequence.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoteTextView.setVisibility(View.GONE);
                    mDetectLayout.setVisibility(View.VISIBLE);
                    // Highlights the current step if a motion was already set before alignment was
                    // reported again.
                    if (mCurrentMotionIndex > -1) {
                        ((ImageView) mStepsView.getChildAt(mCurrentMotionIndex))
                            .setImageResource(STEP_PIC_SELECTED[mCurrentMotionIndex]);
                    }
                    final ResultCode resultCode = InteractiveLivenessApi.start(mSequences, mDifficulty);
                    if (resultCode != ResultCode.OK) {
                        onResult(convertResultCode(resultCode));
                    }
                }
            });
        }

        @Override
        public void onMotionSet(final int index, int type) {
            // Assigned before posting, because the voice notice below reads mSequences at this
            // index on the callback thread.
            mCurrentMotionIndex = index;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("MotionLiveness", "onMotionSet");
                    mAnimationView.setCurrentItem(index, true);
                    // Resets the previous step's icon, so only one step is highlighted at a time;
                    // step 0 has no previous step to reset.
                    if (index > 0) {
                        ((ImageView) mStepsView.getChildAt(index - 1)).setImageResource(STEP_PIC_NORMAL[index - 1]);
                    }
                    ((ImageView) mStepsView.getChildAt(index)).setImageResource(STEP_PIC_SELECTED[index]);
                    // Restarts the countdown for every new motion.
                    mTimerViewContoller.start(true);
                }
            });
            if (mIsVoiceOn) {
                MediaController.getInstance().playNotice(MotionLivenessActivity.this,
                    mSequences[mCurrentMotionIndex]);
            }
        }
    };

    /**
     * Static so the thread holds the activity only through a field that releaseActivity can clear.
     */
    private static class MotionRunnable implements Runnable {

        private MotionLivenessActivity mMotionLivenessActivity;

        MotionRunnable(final MotionLivenessActivity activity) {
            mMotionLivenessActivity = activity;
        }

        @Override
        public void run() {
            MotionLivenessActivity activity;
            // Reads the field once per pass, so clearing it from the main thread ends the loop at
            // the next check.
            do {
                activity = mMotionLivenessActivity;
            } while (activity != null && activity.doMotion());
        }

        public void releaseActivity() {
            mMotionLivenessActivity = null;
        }
    }

    /**
     * 按错误码提示并关闭页面，无对应提示时提交认证请求
     */
    private void onResult(final int errorCode) {
        // -1 marks "no message"; any code not listed below, including RESULT_OK, keeps it and
        // leads to the network request.
        int messageResourceId = -1;
        switch (errorCode) {
            case 0:
                messageResourceId = R.string.txt_error_canceled;
                break;
            case 2:
                messageResourceId = R.string.txt_error_permission;
                break;
            case 3:
                messageResourceId = R.string.txt_error_camera;
                break;
            case 4:
                messageResourceId = R.string.txt_error_license_not_found;
                break;
            case 5:
                messageResourceId = R.string.txt_error_state;
                break;
            case 6:
                messageResourceId = R.string.txt_error_license_expire;
                break;
            case 7:
                messageResourceId = R.string.txt_error_license_package_name;
                break;
            case 8:
            // Codes 8, 17 and 18 all share the generic license message.
            case 17:
            case 18:
                messageResourceId = R.string.txt_error_license;
                break;
            case 9:
                messageResourceId = R.string.txt_error_timeout;
                break;
            case 10:
                messageResourceId = R.string.txt_error_model;
                break;
            case 11:
                messageResourceId = R.string.txt_error_model_not_found;
                break;
            case 12:
                messageResourceId = R.string.txt_error_idcard_error_api_key_secret;
                break;
            case 14:
                messageResourceId = R.string.txt_error_idcard_error_server;
                break;
            case 15:
                messageResourceId = R.string.txt_error_action_fail;
                break;
            case 16:
                messageResourceId = R.string.txt_error_action_over;
                break;
            case 19:
                messageResourceId = R.string.txt_error_face_cover_detecting;
                break;
            case 20:
                messageResourceId = R.string.txt_error_server_timeout;
                break;
            default:
                break;
        }
        // A code with a message shows a toast and finishes without setting a result; only codes
        // without a message go on to server verification.
        if (messageResourceId != -1) {
            Toast.makeText(this, messageResourceId, Toast.LENGTH_SHORT).show();
            if (!isFinishing()) {
                finish();
            }
        } else {
            requestNet();
        }
    }

    private void requestNet() {
        // Reads the id stored by onDetectOver's OK branch; the name and number come from the
        // intent extras set in startLivenessActivity.
        String liveness_id = MotionLivenessImageHolder.getLiveness_id();
        String token = HttpUtils.getInstance().getToken();
        String notifyId = HttpUtils.getInstance().getNotifyId();

        ArrayMap params = new ArrayMap();
        params.put("name", getIntent().getStringExtra(EXTRA_NAME));
        params.put("idNo", getIntent().getStringExtra(EXTRA_NUMBER));
        params.put("livenessId", liveness_id);
        params.put("token", token);
        // notifyId is sent only when it is non-empty and not "-1".
        if (!TextUtils.isEmpty(notifyId) && !notifyId.equals("-1")) {
            params.put("notifyId", notifyId);
        }

        // This activity is passed as the callback, so the task's outcome arrives in onSucceed or
        // onFail.
        VerifaceTask task = new VerifaceTask(this, this);
        task.execute(params);
    }

    @Override
    public void onSucceed(int requestCode, JSONObject json) {
        try {
            // The reply is parsed again from its text form, and the fields below are read from
            // that copy.
            JSONObject jsonObject = new JSONObject(json.toString());
            // A missing code reads as 0 and so takes the non-200 branch.
            int code = jsonObject.optInt("code");

            if (code == 200) {
                JSONObject data = jsonObject.optJSONObject("data");
                // With code 200 but no data, the result is reported as a server error.
                if (data == null) {
                    setResult(67);
                    if (!isFinishing()) {
                        finish();
                    }
                    return;
                }
                Intent intent = new Intent();
                // A missing result reads as false and a missing id as -1; both are returned to the
                // caller under result code 66.
                intent.putExtra("result", data.optBoolean("result", false));
                intent.putExtra("id", data.optInt("id", -1));
                setResult(66, intent);
                if (!isFinishing()) {
                    finish();
                }

            } else {
                String msg = jsonObject.optString("msg");
                // A message that mentions a token, in either case, or contains "失效" gives result
                // 68; any other non-200 reply gives 67.
                if (msg.contains("Token") || msg.contains("token") || msg.contains("失效")) {
                    setResult(68);
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    setResult(67);
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON parse error is logged and reported as an error result, then the screen closes.
            e.printStackTrace();
            setResult(67);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
        // A network failure is logged and reported as an error result, then the screen closes.
        Log.d("onFail", msg);
        setResult(67);
        if (!isFinishing()) {
            finish();
        }
    }
}
