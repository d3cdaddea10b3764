/*
 * Plays a video file named by the "video_url" intent extra through the native JNIMediaPlayer,
 * drawing frames on a SurfaceView with a timed, touch-toggled control panel. Once the surface
 * exists, initPlayerStart opens and starts the player and then starts four worker threads. The
 * threads share volatile flags: video decoding and audio output run while mIsPlaying is set, a
 * poller turns the native stop state into mIsFileEnd and waits for both render threads to drain,
 * and a clock thread publishes mCurrentTime. Every UI change is routed as a Message to
 * WorkHandler, which ends playback by finishing the activity.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.content.Context;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;
import com.selvenex.ipcam.mediaplayer.MediaPlayerUtils;

import java.util.Timer;
import java.util.TimerTask;

import obrorel.R;

public class VideoPlayerActivity extends  Activity {

	public static final int VIDEO_PLAYER_REQUEST_CODE = 1;
	//控制面板显示时间
	private final int CONTROL_PANEL_DISPLAY_DURATION = 10000;
	/**
	 * Message codes for WorkHandler: stop, clock refresh, and control panel show/hide toggle.
	 */
	private final int UPDATEUI_FOR_STOP = 0x100;
	private final int UPDATEUI_CURRENT_TIME = 0x101;
	private final int CONTROL_PANEL_REFRESH_TIMER = 0x102;
	//控制面板
	private LinearLayout mControlPannel = null;
	//视频文件名称文本，点击信息按钮时显示
	private TextView mVideoFileNameText = null;
	private TextView mDurationText = null;
	private TextView mCurrentTimeText = null;
	private SeekBar mSeekBar = null;
	private ImageView mFullScreenBtn = null;
	private ImageView mFastForwardBtn = null;
	private ImageView mFastBackwardBtn = null;
	private ImageView mPlayBtn = null;
	private ImageView mVideoInfoBtn = null;
	//控制面板是否可见标志
	private boolean mIsControlPanelVisiable = false ;
	//定时器，10秒后控制面板消失
	private Timer mTimer = null;
	//视频文件名称,这个将从前一个activity通过intent获取
	private String mVideoFileName = null;
	//视频文件名称是否可见标志
	private boolean mIsVideoFileNameTextVisiable = false;
	//播放窗口
	private SurfaceView mWindow = null;
	private SurfaceHolder mWindowHolder = null;
	private int mWindowWidth = 0;
	private int mWindowHeight = 0;
	/**
	 * Both set from the native player and used as seek bar values; the seek handlers multiply them
	 * by 1000 before passing them to playerSeek.
	 */
	private int mDuration = 0 ;
	private int mCurrentTime = 0;
	private volatile boolean mIsPlaying = false;
	/**
	 * Set by onDestroy and by the stop poller; the clock thread only reads the player while it is
	 * false, and the poller exits once it is true.
	 */
	private volatile boolean mIsStop = true;   //default is stoped
	private volatile boolean mIsVideoEnd = false;
	private volatile boolean mIsAudioEnd = false;
	/**
	 * Raised by PlayStopListenThread when the native player reports stop; each render thread then
	 * sets its own end flag on the next empty buffer.
	 */
	private volatile boolean mIsFileEnd = false;
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;
	//视频图像显示渲染模式,一共三种(0,1,2),默认为1
	private int mVideoRenderModeSelector = 1;
	/**
	 * Index into mRenderModeOption, passed to showBitMap for every drawn frame; changed only by
	 * the full screen button.
	 */
	private int mVideoRenderMode = 1;
	private int[] mRenderModeOption = {0,1,2};
	//图像标识ID
	private int[] mRenderModeIconID = {R.drawable.full_window_button_icon,
				R.drawable.adaptive_window_button_icon, R.drawable.original_button_icon};
	private PowerManager.WakeLock mWakeLock =  null;

	/**
	 * Created during activity construction, so it binds to the main thread's Looper and every
	 * handleMessage call runs on the UI thread.
	 */
	private Handler mHandler = new WorkHandler();

	//视频数据解码线程
	private VideoDecodeThread mVideoDecodeThread = null;
	//音频数据播放线程
	private AudioRenderThread mAudioRenderThread = null;

	private PlayStopListenThread mPlayStopListenThread = null;

	private UpdateCurrentTimeThread mUpdateCurrentTimeThread = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_window);
		mWindow = (SurfaceView)findViewById(R.id.videoWindow);

		mControlPannel = (LinearLayout)findViewById(R.id.videoInfoPanel);
		mTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = CONTROL_PANEL_REFRESH_TIMER;
				mHandler.sendMessage(message);
			}
		};

		// Posts an immediate toggle so the panel is shown at launch and then hidden after
		// CONTROL_PANEL_DISPLAY_DURATION.
		mTimer.schedule(task,0);

		mVideoFileNameText = (TextView)findViewById(R.id.videoFileNameText);
		mDurationText = (TextView)findViewById(R.id.videoDurationTime);
		mCurrentTimeText = (TextView)findViewById(R.id.videoPlayCurrentTime);
		mSeekBar = (SeekBar)findViewById((R.id.playTimeSeekBar));
		mFullScreenBtn = (ImageView)findViewById(R.id.fullScreenButton);
		mFastForwardBtn = (ImageView)findViewById(R.id.fastForwardButton);
		mFastBackwardBtn = (ImageView)findViewById(R.id.fastBackwardButton);
		mPlayBtn = (ImageView)findViewById(R.id.playButton);
		mVideoInfoBtn = (ImageView)findViewById(R.id.videoInfoButton);

		//获得视频文件名
		Bundle bundle = getIntent().getExtras();
		mVideoFileName = bundle.getString("video_url");

		// Without a file name the surface callback is never registered, so the player and the
		// threads are never started.
		if(null == mVideoFileName) {
			return;
		} else {
			mVideoFileNameText.setText(mVideoFileName);
		}

		implSurfaceHolderCallback();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// A Thread can be started only once, so each start builds fresh thread objects after
		// telling any earlier set to leave its loop.
		if(null != mVideoDecodeThread) {
			mVideoDecodeThread.close();
			mAudioRenderThread.close();
			mPlayStopListenThread.close();
			mUpdateCurrentTimeThread.close();
		}
		mVideoDecodeThread = new VideoDecodeThread();
		mAudioRenderThread = new AudioRenderThread();
		mPlayStopListenThread = new PlayStopListenThread();
		mUpdateCurrentTimeThread = new UpdateCurrentTimeThread();
	}

	@Override
	protected void onResume() {
		if(null == mWakeLock) {
			PowerManager pm  = (PowerManager)getSystemService(Context.POWER_SERVICE);
			// Acquired only when no lock is held; onPause releases it and clears the field so the
			// next resume takes a new one.
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "media player wakelook");
			mWakeLock.acquire();
		}

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(null != mWakeLock && mWakeLock.isHeld()) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	@Override
	protected void onDestroy() {

		// Clearing the flags first makes the render threads idle and lets the poller exit before
		// the native player is stopped.
		mIsStop = true;
		mIsPlaying = false;
		mVideoDecodeThread.close();
		mAudioRenderThread.close();
		mPlayStopListenThread.close();
		mUpdateCurrentTimeThread.close();
		JNIMediaPlayer.playerStop();	
		mTimer.cancel();
		super.onDestroy();
	}

	@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getAction();
			// Each touch down toggles the panel immediately, hiding it when it is visible and
			// showing it when it is hidden.
			if(action == MotionEvent.ACTION_DOWN) {
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = CONTROL_PANEL_REFRESH_TIMER;
						mHandler.sendMessage(message);
					}
				};

				mTimer.schedule(task,0);
			}

			return true;
		}

	private void implSurfaceHolderCallback() {
		mWindowHolder = mWindow.getHolder();
		mWindowHolder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The surface size is captured before playback starts and used as the target area
				// for every frame drawn by VideoDecodeThread.
				mWindowWidth = mWindow.getWidth();
				mWindowHeight = mWindow.getHeight();

				int iRet = initPlayerStart();
				// A negative native result is returned to the caller as the activity result, and
				// the activity closes.
				if(iRet < 0) {
					setResult(iRet);
					finish();
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}
		});
	}

	private void setPlayButtonControl() {
		mPlayBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between native pause and resume and swaps the icon to show the action
				// the next click will take.
				if(v.getId() == R.id.playButton) {
					if(mIsPlaying) {
						JNIMediaPlayer.playerPause();
						mPlayBtn.setImageResource(R.drawable.start_button_icon);
						mIsPlaying = false;
					} else if(!mIsPlaying) {//恢复播放
						JNIMediaPlayer.playerResume();
						mPlayBtn.setImageResource(R.drawable.stop_button_icon);
						mIsPlaying = true;
					}
				}
			}
		});

		mFastForwardBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//快进90秒
				int overlapTime = 90;
				// Example: at 100 with a duration of 150, 190 is clamped to 150 and playerSeek
				// receives 150000.
				int targetTime = mCurrentTime+overlapTime;
				if(targetTime > mDuration) {
					targetTime = mDuration;
				}
				JNIMediaPlayer.playerSeek(targetTime*1000);
			}
		});

		mFastBackwardBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//快退90秒
				int overlapTime = 90;
				// Example: at 40, -50 is clamped to 0, so the seek goes to the start.
				int targetTime = mCurrentTime-overlapTime;
				if(targetTime < 0) {
					targetTime = 0;
				}
				JNIMediaPlayer.playerSeek(targetTime*1000);
			}
		});

		mFullScreenBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cycles through the three modes starting after the default 1: clicks give 2, 0,
				// 1, 2 and so on, with the icon at the same index.
				mVideoRenderModeSelector = mVideoRenderModeSelector+1;
				int iSelector = mVideoRenderModeSelector%3;
				int iLength = mRenderModeOption.length;
				mVideoRenderMode = mRenderModeOption[iSelector%iLength];
				mFullScreenBtn.setImageResource(mRenderModeIconID[iSelector]);
			}
		});

		mVideoInfoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mIsVideoFileNameTextVisiable) {
					mVideoFileNameText.setText(mVideoFileName);
					mVideoFileNameText.setVisibility(View.INVISIBLE);
					mIsVideoFileNameTextVisiable = false;
				} else {
					mVideoFileNameText.setText(mVideoFileName);
					mVideoFileNameText.setVisibility(View.VISIBLE);
					mIsVideoFileNameTextVisiable = true;
				}
			}
		});
	}

	private void setSeekBarListener() {
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks only when the drag ends; progress uses the duration scale set by setMax in
				// initPlayerStart.
				int iProgressValue = seekBar.getProgress();
				JNIMediaPlayer.playerSeek(iProgressValue*1000);
			}
		});
	}

	private int initPlayerStart() {

		setPlayButtonControl();
		setSeekBarListener();

		//初始化播放器
		int iRet = JNIMediaPlayer.playerInit(mVideoFileName);
		if(iRet < 0) {
			System.out.println("init player failed");
			return iRet;
		}

		mVideoWidth = JNIMediaPlayer.getVideoWidth();
		mVideoHeight = JNIMediaPlayer.getVideoHeight();
		System.out.println("video size width is " + mVideoWidth + " height is " + mVideoHeight);

		iRet = JNIMediaPlayer.playerStart();
		if(iRet < 0) {
			System.out.println("start player failed");
			return iRet;
		}

		mDuration = JNIMediaPlayer.getDuration();
		mDurationText.setText(MediaPlayerUtils.timeFormat(mDuration));	
		mSeekBar.setMax(mDuration);
		// Flags are set before the threads start so the render loops begin pulling data at once
		// and the clock thread does not idle.
		mIsPlaying = true;
		mIsStop = false;
		mVideoDecodeThread.start();
		mAudioRenderThread.start();
		mPlayStopListenThread.start();
		mUpdateCurrentTimeThread.start();

		return 0;
	}

	class AudioRenderThread extends Thread {
		private volatile boolean mIsRun = true;
		@Override
		public void run() {
			// Four-byte out-parameters that audioRender fills with the sample format; they are
			// converted to ints only when the track is created.
			byte[] bitsOut = new byte[4];
			byte[] sampleRateOut = new byte[4];
			byte[] channelsOut = new byte[4];
			AudioTrack track = null;
			while(mIsRun) {
				if(mIsPlaying) {
					byte[] audioData = JNIMediaPlayer.audioRender(bitsOut,4,sampleRateOut,4,channelsOut,4);
					// An empty buffer after the file has ended marks audio as drained, which is
					// one of the two conditions the stop poller waits for.
					if(null == audioData || audioData.length == 0) {
						if(mIsFileEnd) {
							mIsAudioEnd = true;
						}
						try {
							Thread.sleep(100);
						} catch(InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						// The AudioTrack is created lazily from the format of the first non-empty
						// buffer; if creation fails, that buffer is dropped and the next one tries
						// again.
						if(null == track) {
							int iBits = MediaPlayerUtils.byteArray2Int(bitsOut);
							int iSampleRate = MediaPlayerUtils.byteArray2Int(sampleRateOut);
							int iChannelCnt = MediaPlayerUtils.byteArray2Int(channelsOut);
							track = MediaPlayerUtils.createPlayer(iBits,iSampleRate,iChannelCnt);
							if(null == track) {
								continue;
							}
							track.play();		
						}

						track.write(audioData,0,audioData.length);
					}
				} else {
					try {
						Thread.sleep(300);
					}catch(InterruptedException e) {
						e.printStackTrace();
					}	
				}
			}
			// After the loop, the track is stopped and released, and audio is marked ended so the
			// stop poller is not left waiting.
			if(null != track) {
				track.stop();
				track.release();
			}
			mIsAudioEnd = true;
		}

		public void close() {
			mIsRun = false;
		}
	}                                                  

	class PlayStopListenThread extends Thread {
		private volatile boolean mIsRun = true;
		@Override
		public void run() {
			while(mIsRun) {
				// A non-zero native stop state marks the file as ended; the thread then polls
				// every 500 ms until both render threads report they have drained.
				if(0 != JNIMediaPlayer.playerIsStop()) {
					mIsFileEnd = true;		
					try {
						Thread.sleep(500);            
					}catch(InterruptedException e) {
						e.printStackTrace();
					}	
					// Only when both ends are seen does it set mIsStop and post the stop message,
					// so buffered frames and audio play out before the activity closes.
					if(mIsAudioEnd && mIsVideoEnd) {
						mIsStop = true;		
						Message message = new Message();
						message.what = UPDATEUI_FOR_STOP;
						mHandler.sendMessage(message);
						break;
					}

				} else if(mIsStop) {
					break;
				} else {
					try {
						Thread.sleep(300);
					}catch(InterruptedException e) {
						e.printStackTrace();
					}	

				}

			}

		}

		public void close() {
			mIsRun = false;
		}
	}

	class UpdateCurrentTimeThread extends Thread {
		private volatile boolean mIsRun = true;
		@Override
		public void run() {	
			while(mIsRun) {
				if(!mIsStop) {
					// Written from this thread and read on the UI thread when the message is
					// handled, about every 300 ms while not stopped.
					mCurrentTime = JNIMediaPlayer.getCurrentTime();
					Message message = new Message();
					message.what = UPDATEUI_CURRENT_TIME;
					mHandler.sendMessage(message);
					try {
						Thread.sleep(300);
					} catch(InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Thread.sleep(300);
					}catch(InterruptedException e) {
						e.printStackTrace();
					}	
				}
			}
		}

		public void close() {
			mIsRun = false;
		}
	}

	class VideoDecodeThread extends Thread {
		private volatile boolean mIsRun = true;
		@Override
		public void run() { 
			while(mIsRun) {
				if(mIsPlaying) {
					byte[] entireAFrame = JNIMediaPlayer.videoRender();
					// Like the audio thread, an empty frame after the file has ended marks video
					// as drained.
					if(null == entireAFrame || entireAFrame.length == 0) {
						if(mIsFileEnd) {
							mIsVideoEnd = true;
						}
						try {
							Thread.sleep(100);
						} catch(InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						// Each frame is RGB565 data at the native video size; it is turned into a
						// bitmap and drawn on the surface using the current render mode.
						MediaPlayerUtils.showBitMap(MediaPlayerUtils.rgb565ToBitmap(entireAFrame,mVideoWidth,mVideoHeight),
								mWindowWidth,mWindowHeight,mWindowHolder,mVideoRenderMode);
					}
				} else {
					try {
						Thread.sleep(300);
					}catch(InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// Set on exit as well, so closing the thread counts as video having ended.
			mIsVideoEnd = true;
		}

		public void close() { 
				mIsRun = false;
		}
	}

	class WorkHandler extends Handler {
		@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
					case UPDATEUI_FOR_STOP: {
						// Resets the clock, seek bar and duration to zero and then finishes the
						// activity.
						mIsPlaying = false;
						mPlayBtn.setBackgroundResource(R.drawable.start_button_icon);
						mCurrentTime = 0;
						mCurrentTimeText.setText(MediaPlayerUtils.timeFormat(mCurrentTime));
						mSeekBar.setProgress(mCurrentTime);
						mDuration = 0;
						mDurationText.setText(MediaPlayerUtils.timeFormat(mDuration));
						finish();
						break;
					}
					case UPDATEUI_CURRENT_TIME: {
						// Negative native times are shown as 0.
						if(mCurrentTime < 0) {
							mCurrentTime = 0;
						}
						mCurrentTimeText.setText(MediaPlayerUtils.timeFormat(mCurrentTime));
						mSeekBar.setProgress(mCurrentTime);
						break;
					}
					case CONTROL_PANEL_REFRESH_TIMER: {
						if(null != mControlPannel) {
							// A visible panel is hidden and the timer is replaced; cancelling
							// drops the pending hide task so it cannot show the panel again, and a
							// cancelled Timer cannot be reused.
							if(mIsControlPanelVisiable) {
								mControlPannel.setVisibility(View.INVISIBLE);	
								mIsControlPanelVisiable = false;
								mTimer.cancel();
								mTimer = null;
								mTimer = new Timer();
								break;
							}

							// A hidden panel is shown, and a task is scheduled to post this same
							// message after 10000 ms, which hides it again.
							mControlPannel.setVisibility(View.VISIBLE);	
							mIsControlPanelVisiable = true;

							TimerTask task = new TimerTask() {
								@Override
									public void run() {
										Message message = new Message();
										message.what = CONTROL_PANEL_REFRESH_TIMER;
										mHandler.sendMessage(message);
									}
							};
							mTimer.schedule(task,CONTROL_PANEL_DISPLAY_DURATION);
						}

						break;
					}
					default :
						break;
				}
				super.handleMessage(msg); 
			}
	}
}
