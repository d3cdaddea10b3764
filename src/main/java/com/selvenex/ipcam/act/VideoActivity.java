/*
 * Plays a live camera stream for the VideoInfo passed in the starting intent under "vi", and turns
 * buttons and touch gestures on the picture into MediaFetch commands. onCreate reads settings,
 * binds views, then starts a worker thread that builds the MediaFetch from the handler and the
 * default surface and loads the alarm state and camera direction. Worker threads report only
 * through the handler, which runs on the main thread. Message 1 wires up all controls and starts a
 * one-second Timer. Each tick refreshes the traffic figure and a countdown bar, and the activity
 * finishes when the countdown runs out.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvitia.smartyc.gz.R;
import com.selvenex.ipcam.AlarmConfig;
import com.selvenex.ipcam.AlarmSet;
import com.selvenex.ipcam.MediaFetch;
import com.selvenex.ipcam.MediaFetchFactory;
import com.selvenex.ipcam.MyScrollLayout;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.CC;
import com.selvenex.ipcam.act.util.ServiceForAccount;

import java.text.DecimalFormat;

public class VideoActivity extends Activity{
	/**
	 * Static, so every instance shares it: it defaults to 180 seconds, and initData replaces it
	 * with the stored minutes times 60.
	 */
	private static int MaxSecond=60*3;//设置视频监控时间
	private VideoInfo VI=null;
	private String serial;				//手机编号
	private String ip_port; 			//服务器ip信息
	private MediaFetch mediaFetch=null;
	/**
	 * Lowered by one on each Timer tick in updateInfo; the screen closes once it is no longer
	 * positive.
	 */
	private int leftSecond=MaxSecond;
	private Timer timer=null;
	private TextView textFlow=null;
	private TextView textLeftTime=null;
	/**
	 * For example, 1536 bytes become 1.5 KB and print as "1.5KB"; formatTime pads minutes and
	 * seconds to two digits.
	 */
	private DecimalFormat formatKBFlow=new DecimalFormat("##0.0");
	private DecimalFormat formatMFlow=new DecimalFormat("##0.00");
	private DecimalFormat formatTime=new DecimalFormat("00");
	private AlarmSet alarmSet;
	private ProgressDialog progressDialog=null;
	private Button audioButton;			//音频按钮
	private boolean isAudio=false;		//音频是否打开
	private Button cameraFlipButton;	//摄像头翻转按钮
	private Button talkButton;			//对讲按钮
	private boolean isTalk=false;		//是否对讲
	private Button alarmButton;			//报警设定按钮
	private AlarmConfig alarmConfig=null; //报警配置信息
	/**
	 * Loaded from mediaFetch on the worker thread, then toggled locally by setCameraDirection.
	 */
	private int cameraDirection=0;		//0-直立 1-倒置
	/**
	 * A touch must move more than this many pixels between events before it counts as a pan-tilt
	 * drag.
	 */
	private static final int handMoveSize=8;
	private View barFull=null;//总长条
	private View barSel=null;//选择长条
	private View barBlock=null;//滑块
	/**
	 * Read from barFull on the first tick and cached; until a view has been laid out, its width is
	 * 0.
	 */
	private float barFullwidth=0;
	private View defaultScreen=null;
	private SurfaceView fullScreen=null;
	private boolean isFullScreen=false;
		
	private SurfaceView defaultSurfaceView=null;
	/**
	 * View初始id值
	 */
	private int[] btnArr = new int[]{R.id.ipcam_audio,R.id.ipcam_pre1,R.id.ipcam_pre2,
					R.id.ipcam_pre3,R.id.ipcam_pre4,R.id.ipcam_flip,
					obrorel.R.id.ipcam_snap,obrorel.R.id.ipcam_talk,R.id.ipcam_alarm,
					R.id.ipcam_light_on,R.id.ipcam_light_off,R.id.ipcam_air_on,R.id.ipcam_air_off,
					R.id.ipcam_curtain1,R.id.ipcam_curtain0,R.id.ipcam_curtain2};
	/**
	 * Each of these gets both a touch listener, which drives the movement, and the shared click
	 * listener.
	 */
	private int[] ptzArr=new int[]{obrorel.R.id.ipcam_ptz_up,obrorel.R.id.ipcam_ptz_left,
					obrorel.R.id.ipcam_ptz_right,R.id.ipcam_ptz_down};
	/**
	 * One dot per page of the scroll layout, in page order, so index i lights up for screen i.
	 */
	private int[] dotArr=new int[]{R.id.ipcam_dot1,R.id.ipcam_dot2,R.id.ipcam_dot3};
	/**
	 * 初始化函数
	 */
	public void onCreate(Bundle bundle){
		super.onCreate(bundle);
		// The layout must be set before init, because init looks up views by id.
		setContentView(R.layout.ipcam_video);		
		
		init();
	}
	/**
	 * 数据初始化
	 */
	private void init(){
		mediaFetch=null;
		
		// initData must run before initView, which reads the title from VI. initView must run
		// before initVideo, whose thread uses defaultSurfaceView.
		initData();
		initView();
		initVideo();
	}
	
	private void initVideo(){
		// Builds the stream off the main thread. A null result posts message 2, which shows a
		// toast and finishes the activity.
		Thread initVideoTh=new Thread(){
			public void run(){
				mediaFetch=MediaFetchFactory.makeMeidaFetch(handler,defaultSurfaceView,VI);
				if(mediaFetch==null)
					handler.sendEmptyMessage(2);
				else{
					mediaFetch.start();
					// onDestroy may have run before mediaFetch was set, and closed nothing.
					if(VideoActivity.this.isDestroyed())
						mediaFetch.close();
					// alarm() needs alarmSet; while it is still null, any alarm attempt reports
					// failure.
					alarmSet=AlarmSet.getAlarmSet(VI,CC.config);
					alarmConfig=Util.getAlarmConfig(ip_port
							, serial, VI.getDdnsname());
					cameraDirection=mediaFetch.getCameraDirection();//获取摄像头方向
					// Message -1 repaints the alarm and flip buttons from the values loaded just
					// above.
					handler.sendMessage(handler.obtainMessage(-1));
				}
			}
		};
		initVideoTh.start();
	}
	private void initData(){
		Intent intent=getIntent();
		// If the extra is missing, VI stays null and initView throws at getTitle.
		VI=(VideoInfo)intent.getSerializableExtra("vi");
		ServiceForAccount sfa=new ServiceForAccount(this);
		serial=sfa.getValueByKey("PhoneSerial");
		// Joins ip, ":", port and the app value, with the app value appended directly.
		ip_port=CC.config.getIp()+":"+CC.config.getPort()+
				CC.config.getApp();
		//动态读取监控时间
		String timeout=sfa.getValueByKey("video_time_out");
		// The stored value is in minutes, so "5" gives 300 seconds. If the key is missing or not a
		// number, parseInt throws and the previous static value stays. A value of 0 or below makes
		// the first tick finish the screen.
		try{
			MaxSecond=60*Integer.parseInt(timeout);
		}catch(Exception e){
			
		}
		leftSecond=MaxSecond;
	}
	private void initView(){
		textFlow=(TextView)findViewById(obrorel.R.id.ipcam_flow);
		textLeftTime=(TextView)findViewById(R.id.ipcam_left_time);
		
		defaultSurfaceView=(SurfaceView)findViewById(obrorel.R.id.ipcam_surface);
		
		barFull = findViewById(obrorel.R.id.ipcam_bar_full);
		barSel = findViewById(obrorel.R.id.ipcam_bar_sel);
		barBlock = findViewById(R.id.ipcam_bar_block);
		
		defaultScreen=findViewById(obrorel.R.id.ipcam_default_screen);
		fullScreen=(SurfaceView) findViewById(R.id.ipcam_full_surface);
		
		TextView title=(TextView)findViewById(obrorel.R.id.ipcam_title);
		title.setText(VI.getTitle());
				
		defaultSurfaceView.setBackgroundResource(R.drawable.video_bg);
		
		// These indexes rely on the order of btnArr: 0 audio, 5 flip, 7 talk, 8 alarm.
		audioButton=(Button)findViewById(btnArr[0]);//音频按钮
		cameraFlipButton=(Button)findViewById(btnArr[5]);//摄像头按钮
		talkButton=(Button)findViewById(btnArr[7]);//对讲按钮
		alarmButton=(Button)findViewById(btnArr[8]);//报警按钮
		
		
		MyScrollLayout msl =(MyScrollLayout)findViewById(R.id.ipcam_scroll);
		msl.setOnChangedListener(new MyScrollLayout.OnChangedListener(){

			@Override
			public void onChanged(int screen) {
				// A screen number outside 0..2 turns every dot off.
				for(int i=0;i<dotArr.length;i++)
					if(i==screen)
						((ImageView)findViewById(dotArr[i]))
								.setImageResource(R.drawable.ipcam_dot_on);
					else
						((ImageView)findViewById(dotArr[i]))
								.setImageResource(R.drawable.ipcam_dot_off);
				System.out.println("i'm go to"+screen);
			}
			
		});
	}
	/**
	 * Called only from connectSuccess, so no control reacts before the stream is up and mediaFetch
	 * is in use.
	 */
	private void setListener(){
		defaultSurfaceView.setOnTouchListener(surfaceListener);
		fullScreen.setOnTouchListener(surfaceListener);
		
		for(int i=0;i<btnArr.length;i++)
			findViewById(btnArr[i]).setOnClickListener(btnListener);
		for(int i=0;i<ptzArr.length;i++){
			findViewById(ptzArr[i]).setOnTouchListener(touchListener);
			// btnListener has no case for the pan-tilt ids, so a click on them only gives haptic
			// and sound feedback. touchListener returns false, which lets that click still fire.
			findViewById(ptzArr[i]).setOnClickListener(btnListener);
		}
			
	}
	/**
	 * 连接成功
	 */
	private void connectSuccess(){	
		// Removes the placeholder background set in initView so the video can show.
		defaultSurfaceView.setBackgroundColor(Color.TRANSPARENT);	
		setListener();
		timer=new Timer();
		timer.start();
	}
	/**
	 * 摄像头翻转按钮
	 */
	private void setCameraDirection(){
		// Flips between 0 and 1, sends the new value to the camera, then repaints the button.
		if(cameraDirection==0){
			mediaFetch.setCameraDirection(1);
			cameraDirection=1;
		}else{
			mediaFetch.setCameraDirection(0);
			cameraDirection=0;
		}
		updateCameraDirection();
	}
	private void updateCameraDirection(){
		if(cameraDirection==1)
			cameraFlipButton.setBackgroundResource(R.drawable.ipcam_btn_on);
		else
			cameraFlipButton.setBackgroundResource(R.drawable.ipcam_btn_off);
	}
	/**
	 * 点击报警按钮
	 */
	public void alarm() {
		// Toggles: no config or a negative status creates a config with status 0, otherwise status
		// becomes -1; updateAlarmFlag treats status >= 0 as on. A failed call puts the status back.
		final int oldStatus=alarmConfig==null?-1:alarmConfig.getStatus();
		if(alarmConfig==null||alarmConfig.getStatus()<0)
			alarmConfig=new AlarmConfig(0);
		else
			alarmConfig.setStatus(-1);
		// The dialog can be cancelled and is dismissed in alamSetRsp when message 6 arrives.
		progressDialog=ProgressDialog.show(
				this, "报警设置", "报警设置中，请稍等...", true, true);
		Thread th=new Thread(){
			public void run(){
				// Two steps must both succeed: the device-side alarmSet first, then saving through
				// Util.setAlarmConfig. Short-circuit evaluation skips the save if the first step
				// fails.
				boolean isSuccess=alarmSet!=null&&
							alarmSet.alarmSet(alarmConfig);
				isSuccess=isSuccess&&Util.setAlarmConfig(ip_port, 
						serial, VI.getDdnsname(), alarmConfig);
				if(!isSuccess)
					alarmConfig.setStatus(oldStatus);
				// The result travels as a boxed Boolean in obj, and the handler unboxes it under
				// case 6.
				handler.sendMessage(handler.obtainMessage(6,isSuccess));
			}
		};
		th.start();
	}
	
	/**
	 * 更新报警按钮状态
	 */
	private void updateAlarmFlag(){
		if(alarmConfig==null||alarmConfig.getStatus()<0)
			alarmButton.setBackgroundResource(R.drawable.ipcam_btn_off);
		else
			alarmButton.setBackgroundResource(R.drawable.ipcam_btn_on);
	}
	
	/**
	 * 设置全屏幕
	 */
	private void setFullScreen(){
		// Swaps which surface is visible and points the stream at the full-screen surface before
		// switching to landscape.
		fullScreen.setVisibility(View.VISIBLE);
		defaultScreen.setVisibility(View.GONE);
		defaultSurfaceView.setVisibility(View.GONE);
		mediaFetch.setSurfaceView(fullScreen);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    //设置当前窗体为全屏显示
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		isFullScreen=true;
		
	}
	/**
	 * 退出全屏显示
	 */
	private void quitFullScreen(){
		defaultScreen.setVisibility(View.VISIBLE);
		defaultSurfaceView.setVisibility(View.VISIBLE);
		fullScreen.setVisibility(View.GONE);
		mediaFetch.setSurfaceView(defaultSurfaceView);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Clears FLAG_FULLSCREEN through the window attributes so the status bar returns with
		// portrait layout.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		isFullScreen=false;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over only in full screen and only on the first press (repeat count 0).
		// Otherwise the default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0
				&&isFullScreen) {
			quitFullScreen();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 窗口双击事件
	 */
	private void windowDoubleClick(){
		if(isFullScreen)
			quitFullScreen();
		else
			setFullScreen();
		System.out.println("double click");		
	}
	/**
	 * 对讲
	 */
	private void talk(){
		if(isTalk){
			isTalk=false;
			talkButton.setBackgroundResource(R.drawable.ipcam_btn_off);
			mediaFetch.endTalk();
		}else{
			isTalk=true;
			talkButton.setBackgroundResource(R.drawable.ipcam_btn_on);
			mediaFetch.startTalk();
		}
	}
	/**
	 * 声音播放设置
	 */
	private void audio(){
		if(isAudio){
			isAudio=false;
			audioButton.setBackgroundResource(R.drawable.ipcam_btn_off);
			mediaFetch.endAudio();
		}else{
			isAudio=true;
			audioButton.setBackgroundResource(R.drawable.ipcam_btn_on);
			mediaFetch.startAudio();
		}
	}
	/**
	 * 报警设定完成
	 */
	public void alamSetRsp(boolean isSuccess){
		progressDialog.dismiss();
		if(isSuccess){
			Toast.makeText(this, "设置成功...", Toast.LENGTH_SHORT).show();
			updateAlarmFlag();
		}else
			Toast.makeText(this, "连接服务器出错，请重试...", Toast.LENGTH_SHORT).show();
	}
	/**
	 * 弹出短消息
	 * @param info
	 */
	private void showMsg(String info){
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 链接失败
	 */
	private void connectError(){
		Toast.makeText(this, "连接失败，请重试...", Toast.LENGTH_SHORT).show();
		finish();
	}
	/**
	 * 弹出错误消息
	 * @param err
	 */
	private void errorMsg(String err){
		Toast.makeText(this, err+"，请重试...", Toast.LENGTH_SHORT).show();
		finish();
	}
	/**
	 * 每秒更新显示内容
	 */
	private void updateInfo(){
		// Converts the total size to KB and switches to M at 1024 KB. For example, 51200 gives
		// "50.0KB", and 2621440 gives 2560 KB, printed as "2.50M".
		int size=mediaFetch.getSumSize();
		float flow=size/1024.0f;
		String str=null;
		if(flow<1024)
			str=formatKBFlow.format(flow)+"KB";
		else
			str=formatMFlow.format(flow/1024)+"M";
		textFlow.setText(getString(obrorel.R.string.ipcam_flow)+str);
		
			
		leftSecond--;
		if(barFullwidth==0)
			barFullwidth=barFull.getWidth();
		if(leftSecond>0){
			// With MaxSecond 180, the first tick leaves leftSecond at 179, so w is 1 - 179/180,
			// about 0.0056. On a 360-pixel bar that gives width 2, and the label reads 02:59.
			double w=1.0-1.0*(leftSecond+1-1)/MaxSecond;
			int width=(int)(w*barFullwidth);
			AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams)barSel.getLayoutParams();
			params.width=width;
			barSel.setLayoutParams(params);
			
			
			AbsoluteLayout.LayoutParams params1 = (AbsoluteLayout.LayoutParams)barBlock.getLayoutParams();
			// The slider block sits at the right end of the filled part.
			params1.x=width;
			barBlock.setLayoutParams(params1);
			textLeftTime.setText(getString(obrorel.R.string.ipcam_left_time)+formatTime.format(leftSecond/60)+":"+formatTime.format(leftSecond%60));
		}else
			finish();
	}
	
	@Override
	protected void onDestroy() {
		
		// The timer is stopped before the stream is closed. close only clears a flag, so the timer
		// thread ends after its current sleep.
		if(timer!=null){
			timer.close();
			timer=null;
		}
		if(mediaFetch!=null)
			mediaFetch.close();
		super.onDestroy();
	}
	
	private OnClickListener btnListener=new OnClickListener(){

		@Override
		public void onClick(View v) {
			// Every button gives haptic and sound feedback before its id is dispatched.
			v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			v.playSoundEffect(SoundEffectConstants.CLICK);	
			int id=v.getId();
			switch(id){
			case obrorel.R.id.ipcam_snap://快照
				mediaFetch.snap();
				break;
			case R.id.ipcam_pre1:
				mediaFetch.preGo(1);
				break;
			case R.id.ipcam_pre2:
				mediaFetch.preGo(2);
				break;
			case R.id.ipcam_pre3:
				mediaFetch.preGo(3);
				break;
			case R.id.ipcam_pre4:
				mediaFetch.preGo(4);
				break;
			case R.id.ipcam_light_on://伴灯打开
				mediaFetch.light(true);
				break;
			case R.id.ipcam_light_off://伴灯关闭
				mediaFetch.light(false);
				break;
			case R.id.ipcam_audio://伴音设置
				audio();
				break;
			case R.id.ipcam_air_on://空调控制
				mediaFetch.aircondition(true);
				break;
			case R.id.ipcam_curtain1://窗帘控制
				mediaFetch.curtain(1);
				break;
			case R.id.ipcam_curtain2://窗帘控制
				mediaFetch.curtain(2);
				break;
			case R.id.ipcam_flip://摄像头翻转
				setCameraDirection();
				break;
			case obrorel.R.id.ipcam_talk://对讲
				talk();
				break;	
			case R.id.ipcam_alarm://报警设定
				alarm();
				break;
			case R.id.ipcam_air_off://空调控制
				mediaFetch.aircondition(false);
				break;
			case R.id.ipcam_curtain0://窗帘控制
				mediaFetch.curtain(0);
				
				break;
			default:
				break;
			}
		}
	};
	private OnTouchListener touchListener=new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent me) {
			int id=v.getId();
			int action=me.getAction();
			// Press sends a direction code (1 up, 2 left, 3 right, 0 down) and release sends 6.
			// The surface gesture uses the same 6 when a drag ends.
			if(action==MotionEvent.ACTION_DOWN){//按下
				switch(id){
				case obrorel.R.id.ipcam_ptz_up://向上移动
					mediaFetch.ptzGo(1);
					break;
				case obrorel.R.id.ipcam_ptz_left://向左移动
					mediaFetch.ptzGo(2);
					break;
				case obrorel.R.id.ipcam_ptz_right:
					mediaFetch.ptzGo(3);
					break;
				case R.id.ipcam_ptz_down:
					mediaFetch.ptzGo(0);
					break;
				default:
					break;				
				}
			}else if(action==MotionEvent.ACTION_UP){
				mediaFetch.ptzGo(6);
			}
			return false;
		}
		
	};
	/**
	 * 时间控制线程， 时间属性
	 */
	public class Timer extends Thread{
		/**
		 * Cleared by close from the main thread; the loop checks it once per second.
		 */
		private boolean isRun=true;
		public void run(){
			while(isRun){
				try{
					Thread.sleep(1000);
					
					//时间线程负责更新流量信息，时间信息
					handler.sendMessage(handler.obtainMessage(0));
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}		
		public void close(){
			isRun=false;
		}
	}
	private OnTouchListener surfaceListener=new OnTouchListener(){

		// Per-gesture state shared across events: the last reference point, the time of the
		// previous tap, and whether this gesture has become a pan-tilt drag.
		private float x1,x2,y1,y2;
		private long firClick=0,secClick=0;
		private boolean isPTZ=false;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action=event.getAction();
			if(action==MotionEvent.ACTION_DOWN){
				isPTZ=false;
				x1=event.getX();
				y1=event.getY();
			}else if(action==MotionEvent.ACTION_UP){
				if(isPTZ){
					mediaFetch.ptzGo(6);
					isPTZ=false;
				}else{
					// A release without a drag counts as a tap. Two taps less than 500 ms apart
					// toggle full screen. firClick starts at 0, so the first tap can never count
					// as a double.
					secClick=System.currentTimeMillis();
					/**
					 * 当前点击距上次点击时间
					 */
					long tempTime=secClick-firClick;
					if(firClick>0&&tempTime<500)
						windowDoubleClick();
					firClick=secClick;
				}
				
			}else{
				if(!isPTZ){
					x2=event.getX();
					y2=event.getY();
					// Dragging right sends 3, left sends 2, downward (y growing) sends 1, and
					// upward sends 0. Only the first direction past the threshold is sent for each
					// gesture.
					if(x2-x1>handMoveSize){
						isPTZ=true;
						mediaFetch.ptzGo(3);
					}else if(x1-x2>handMoveSize){
						isPTZ=true;
						mediaFetch.ptzGo(2);
					}else if(y2-y1>handMoveSize){
						isPTZ=true;
						mediaFetch.ptzGo(1);
					}else if(y1-y2>handMoveSize){
						isPTZ=true;
						mediaFetch.ptzGo(0);
					}
				}
				/**
				 * SurfaceView的Touch时间重复执行机制
				 */
				if(!isPTZ){
					x1=event.getX();
					y1=event.getY();
				}
			}
			// Returning true consumes the event, which keeps the move and release events of the
			// same gesture coming.
			return true;
		}
		
	};
	/**
	 * Created during construction on the main thread, so every case below runs there. Code 3 shows
	 * obj as a toast; code 4 shows it with a retry note and finishes.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg){
			int code=msg.what;
			switch(code){
			case 1://连接成功
				connectSuccess();				
				break;
			case 2://连接失败
				connectError();				
				break;
			case 3:
				showMsg(msg.obj.toString());
				break;
			case 4:
				String strErr=msg.obj.toString();
				errorMsg(strErr);
				break;
			case 6:
				boolean isSuccess=(Boolean)msg.obj;
				alamSetRsp(isSuccess);
				break;
			case 0:
				updateInfo();
				break;
			case -1:
				System.out.println("开始事件");
				updateAlarmFlag();
				updateCameraDirection();//更新摄像头方向
				break;
			default:
				break;				
			}			
		}
	};
}
