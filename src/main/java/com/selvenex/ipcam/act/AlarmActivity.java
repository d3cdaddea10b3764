/*
 * Lets the user view and edit a device's alarm arming state and its weekly hour-by-hour schedule.
 * onCreate reads a VideoInfo from the intent and asks AlarmSet for a handler. If one exists, it
 * loads an AlarmConfig from the server, using an address from CC.config and a stored phone serial.
 * It then builds a seven-row day list and paints the two buttons. Tapping a day opens one shared
 * dialog with 24 hour cells, and its OK button merges the changed hours into config. Nothing
 * leaves the phone until confirm calls set, which writes to the device first and to the server
 * only if that succeeds.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenex.ipcam.AlarmConfig;
import com.selvenex.ipcam.AlarmSet;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.CC;
import com.selvenex.ipcam.act.util.ServiceForAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obrorel.R;

public class AlarmActivity extends Activity{
	private Button openButton=null;
	private Button scheduleButton=null;
	
	private AlarmConfig config=null;
	private String ip_port,serial,domain;
	private List<Map<String, Object>> list=null;
	private SimpleAdapter adapter=null;
	/**
	 * Index 0 is Sunday through index 6 Saturday, and this same index is the list position and the
	 * day passed to config.isScheduled and setScheduled.
	 */
	private int[] weekResArray={R.string.sun,R.string.mon,R.string.tue,R.string.wed,R.string.thu,R.string.fri,R.string.sat};
	private ListView listView=null;
	
	private View textBoxView=null;
	/**
	 * Holds the day being edited in the dialog; changeSchedule sets it and updateSchedule reads it
	 * when OK is pressed.
	 */
	private int curIndex=0;
	private TextView dlgTitleView=null;
	/**
	 * Cell i stands for hour i, and its tag holds i so the click handler can find it.
	 */
	private View[] dlgViewArray=new View[24];

	/**
	 * loadedHours holds a day's hours as loaded when the dialog opened, and editedHours tracks the
	 * user's taps. updateSchedule writes only the hours where the two differ.
	 */
	private boolean[] loadedHours=new boolean[24];
	private boolean[] editedHours=new boolean[24];
	
	private AlarmSet alarmSet=null;
	private VideoInfo vi;
	/**
	 * One listener serves all four buttons and dispatches on the view id.
	 */
	private View.OnClickListener listener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.confirm_btn:set();break;
			case R.id.back_btn:myfinish();break;
			case R.id.open_btn:openClick();break;
			case R.id.open_btn2:openClick2();break;
			}
		}
	};
	private void myfinish()
	{
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm);
		// The intent must carry a VideoInfo under "vi"; without it the next line throws a
		// NullPointerException.
		vi = (VideoInfo) getIntent().getSerializableExtra("vi");
		domain=vi.getDdnsname();
		alarmSet=AlarmSet.getAlarmSet(vi,CC.config);
		// A null handler means the device has no alarm settings, so the screen shows a toast and
		// closes.
		if(alarmSet != null)
		{
			initUI(vi.getTitle());
			serial=new ServiceForAccount(this).getValueByKey("PhoneSerial");
			// Built as ip + ":" + port with the app value appended directly, and the same string
			// is reused by set.
			ip_port=CC.config.getIp()+":"+CC.config.getPort()+CC.config.getApp();
			config=Util.getAlarmConfig(ip_port,serial,domain);
			// No config comes back when the server cannot be reached.
			if(config==null)
			{
				Toast.makeText(this, "连接服务器出错，请重试...", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			// initList must run before refreshStatus because refreshStatus changes the visibility
			// of listView, which initList assigns.
			initList();
			refreshStatus();
		}
		else
		{
			Toast.makeText(this, "该设备不支持告警设置", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	private void initUI(String title)
	{
		((TextView)findViewById(R.id.alarm_title)).setText(title);
		findViewById(R.id.back_btn).setOnClickListener(listener);
		findViewById(R.id.confirm_btn).setOnClickListener(listener);
		openButton=(Button)findViewById(R.id.open_btn);
		scheduleButton=(Button)findViewById(R.id.open_btn2);
		openButton.setOnClickListener(listener);
		scheduleButton.setOnClickListener(listener);
	}
	private void initList()
	{
		list=new ArrayList<Map<String, Object>>(7);
		Map<String, Object> map=null;
		int count=0;
		for(int i=0;i<7;i++)
		{
			map=new HashMap<String, Object>();
			map.put("day", getResources().getString(weekResArray[i]));
			count=0;
			for(int j=0;j<24;j++)
			{
				if(config.isScheduled(i, j))
				{
					count++;
				}
			}
			// For example, 8 scheduled hours gives a title with the number 8, while 0 and 24 hours
			// each get their own fixed text.
			if(count==0)
			{
				map.put("title", "暂未选择任何时间段");
			}
			else if(count==24)
			{
				map.put("title", "已选择全天时段");
			}
			else
			{
				map.put("title", "已选择"+count+"小时的时间段");
			}
			list.add(map);
		}
		listView=(ListView)findViewById(R.id.alarm_list);
		listView.setDividerHeight(0);
		// Each row shows the "day" value in alarm_item_day and the "title" value in the row's
		// alarm_title view.
		adapter=new SimpleAdapter(this, list, R.layout.alarm_item,
				new String[]{"day","title"}, new int[]{R.id.alarm_item_day,R.id.alarm_title});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				changeSchedule(position);
			}
		});
	}
	private void refreshStatus()
	{
		Log.d("status", "s="+config.getStatus());
		int s=config.getStatus();
		// The schedule list shows only in status 1; status 0 and -1 hide it and use different
		// button backgrounds, and any other value leaves the screen as it was.
		switch(s)
		{
		case 0:
		{
			openButton.setBackgroundResource(R.drawable.closebutton);
			scheduleButton.setBackgroundResource(R.drawable.grayredbutton);
			listView.setVisibility(View.INVISIBLE);
		}
		break;
		case 1:
		{
			openButton.setBackgroundResource(R.drawable.closebutton);
			scheduleButton.setBackgroundResource(R.drawable.closebutton);
			listView.setVisibility(View.VISIBLE);
		}
		break;
		case -1:
		{
			openButton.setBackgroundResource(R.drawable.grayredbutton);
			scheduleButton.setBackgroundResource(R.drawable.grayredbutton);
			listView.setVisibility(View.INVISIBLE);
		}
		break;
		}
	}
	private void openClick()
	{
		// The first button switches between -1 and 0: from -1 it goes to 0, and from 0 or 1 it
		// goes to -1.
		if(config.getStatus()==-1)
		{
			config.setStatus(0);
		}
		else
		{
			config.setStatus(-1);
		}
		refreshStatus();
	}
	private void openClick2()
	{
		int s=config.getStatus();
		// The second button switches between 1 and 0, and from -1 it goes straight to 1.
		if(s==1)
		{
			s=0;
		}
		else
		{
			s=1;
		}
		config.setStatus(s);
		refreshStatus();
	}
	/**
	 * A tap only flips the cell's entry in editedHours and recolors the cell; config stays
	 * unchanged until OK runs updateSchedule.
	 */
	private View.OnClickListener scheduleTimeClick=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			int index=(Integer) v.getTag();
			editedHours[index]=!editedHours[index];
			if(editedHours[index])
			{
				v.setBackgroundColor(getResources().getColor(R.color.button_yellow));
			}
			else
			{
				v.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	};
	private void changeSchedule(int index)
	{
		curIndex=index;
		// The dialog content is inflated once and reused for every day; initDlgData resets all 24
		// cells before each showing.
		if(textBoxView==null)
		{
			this.initTextBoxView();
		}
		initDlgData(curIndex);
		// The activity builds dialog 0 through onCreateDialog only on the first call and reuses it
		// after that, so textBoxView must already exist at this point.
		this.showDialog(0);
	}
	private void initDlgData(int scheduleIndex)
	{
		dlgTitleView.setText(weekResArray[scheduleIndex]);
		for(int i=0;i<24;i++)
		{
			if(config.isScheduled(scheduleIndex, i))
			{
				dlgViewArray[i].setBackgroundColor(getResources().getColor(R.color.button_yellow));
				// Setting both arrays to the same value means a freshly opened dialog starts with
				// no pending changes.
				loadedHours[i]=editedHours[i]=true;
			}
			else
			{
				dlgViewArray[i].setBackgroundColor(Color.TRANSPARENT);
				loadedHours[i]=editedHours[i]=false;
			}
		}
	}
	private void initTextBoxView()
	{
		textBoxView=LayoutInflater.from(this).inflate(R.layout.schedule_set, null);
		dlgTitleView=((TextView)textBoxView.findViewById(R.id.alarm_title));
		dlgViewArray[0]=textBoxView.findViewById(R.id.view1);
		dlgViewArray[1]=textBoxView.findViewById(R.id.view2);
		dlgViewArray[2]=textBoxView.findViewById(R.id.view3);
		dlgViewArray[3]=textBoxView.findViewById(R.id.view4);
		dlgViewArray[4]=textBoxView.findViewById(R.id.view5);
		dlgViewArray[5]=textBoxView.findViewById(R.id.view6);
		dlgViewArray[6]=textBoxView.findViewById(R.id.view7);
		dlgViewArray[7]=textBoxView.findViewById(R.id.view8);
		dlgViewArray[8]=textBoxView.findViewById(R.id.view9);
		
		dlgViewArray[9]=textBoxView.findViewById(R.id.view10);
		dlgViewArray[10]=textBoxView.findViewById(R.id.view11);
		dlgViewArray[11]=textBoxView.findViewById(R.id.view12);
		dlgViewArray[12]=textBoxView.findViewById(R.id.view13);
		dlgViewArray[13]=textBoxView.findViewById(R.id.view14);
		dlgViewArray[14]=textBoxView.findViewById(R.id.view15);
		dlgViewArray[15]=textBoxView.findViewById(R.id.view16);
		dlgViewArray[16]=textBoxView.findViewById(R.id.view17);
		dlgViewArray[17]=textBoxView.findViewById(R.id.view18);
		
		dlgViewArray[18]=textBoxView.findViewById(R.id.view19);
		dlgViewArray[19]=textBoxView.findViewById(R.id.view20);
		dlgViewArray[20]=textBoxView.findViewById(R.id.view21);
		dlgViewArray[21]=textBoxView.findViewById(R.id.view22);
		dlgViewArray[22]=textBoxView.findViewById(R.id.view23);
		dlgViewArray[23]=textBoxView.findViewById(R.id.view24);
		
		// The tag is the hour index that scheduleTimeClick uses to pick the entry in editedHours.
		for(int i=0;i<24;i++)
		{
			dlgViewArray[i].setTag(i);
			dlgViewArray[i].setOnClickListener(scheduleTimeClick);
		}
	}
	private void set()
	{
		// The device is written first, and the server only when that succeeds; each failure shows
		// its own toast.
		if(alarmSet.alarmSet(config))
		{
			if(Util.setAlarmConfig(ip_port, serial, domain, config))
			{
				Toast.makeText(this, "设置成功...", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(this, "连接服务器出错，请重试...", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(this, "连接设备出错，请重试...", Toast.LENGTH_SHORT).show();
		}
	}
	private void updateSchedule()
	{
		boolean changed=false;
		// Only hours that differ from the loaded state are written. For example, if hours 8 and 9
		// were on and the user turns 9 off and 10 on, there are two setScheduled calls.
		for(int i=0;i<24;i++)
		{
			if(loadedHours[i]!=editedHours[i])
			{
				config.setScheduled(curIndex, i, editedHours[i]);
				changed=true;
			}
		}
		if(changed)
		{
			// The count is taken again from the merged config, and the title rules match initList.
			int count=0;
			for(int i=0;i<24;i++)
			{
				if(config.isScheduled(curIndex, i))
				{
					count++;
				}
			}
			Map<String, Object> map=list.get(curIndex);
			if(count==0)
			{
				map.put("title", "暂未选择任何时间段");
			}
			else if(count==24)
			{
				map.put("title", "已选择全天时段");
			}
			else
			{
				map.put("title", "已选择"+count+"小时的时间段");
			}
			// The map was changed in place inside list, so the adapter must be told to redraw the
			// row.
			adapter.notifyDataSetChanged();
		}
	}
	@Override  
    protected Dialog onCreateDialog(int id) {  
		// OK merges the edits. Cancel does nothing, and its leftover editedHours are overwritten
		// the next time initDlgData runs.
		return new AlertDialog.Builder(this).setTitle("设置布防时间段").
		setView(textBoxView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				updateSchedule();
			}
			
		}).
     	setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}         		
         }).create();      
    }  
}
