/*
 * Lists the cameras available to this phone and opens a follow-up screen for the tapped entry.
 * Which screen opens depends on the "type" extra in the launching intent. onCreate builds the
 * server address from the shared CC.config, reads the phone serial from ServiceForAccount, and
 * fetches the entries with Util.getVideoList. When that returns nothing, it shows a toast and
 * finishes. Each entry map holds a VideoInfo under "vi" and display text under "title", and both
 * the adapter and choose read it by list position.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.CC;
import com.selvenex.ipcam.act.util.ServiceForAccount;

import java.util.List;
import java.util.Map;

import obrorel.R;

public class VideoListActivity extends Activity {
	private ListView m_ListView = null;
	/**
	 * Shared by getView and choose, so a row's position indexes the same map in both.
	 */
	private List<Map<String,Object>> list = null;
	
	private int type = 0;//0 -- 报警历史;1--视频；2--报警配置。
	private String ip_port;
	private String serial;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903052);
		// A missing extra falls back to 0, the alarm-history mode.
		type = getIntent().getIntExtra("type", 0);
		refreshTitle();
		
		ServiceForAccount handler = new ServiceForAccount(this);
		serial = handler.getValueByKey("PhoneSerial");
		// The app path is appended straight after the port with no separator.
		ip_port = CC.config.getIp()+":"+CC.config.getPort()+CC.config.getApp();
		list = Util.getVideoList(ip_port,serial,"");
		
		// The list view is only wired up when entries exist, because otherwise the activity
		// finishes at once.
		if(list!=null && list.size()>0){
			m_ListView = (ListView)this.findViewById(R.id.ipcam_list);
			m_ListView.setDividerHeight(0);
			m_ListView.setOnItemClickListener(new OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					choose(position);
				}
				
			});
			// SimpleAdapter binds only "title", so getView is overridden to also colour the row
			// and set its icons.
			SimpleAdapter adapter = new SimpleAdapter(this,list,com.melvitia.smartyc.gz.R.layout.ipcam_video_list_item,
		        	new String[] { "title"},
		        	new int[] {R.id.ipcam_item_title}){
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					Map<String,Object> item = list.get(position);
					VideoInfo vi = (VideoInfo)item.get("vi");
					TextView ad = (TextView)view.findViewById(R.id.ipcam_item_title);
					ImageView icon = (ImageView)view.findViewById(R.id.ipcam_item_icon);
					ImageView right = (ImageView)view.findViewById(R.id.ipcam_item_right);
					// offline entries are drawn greyed out
					if(vi.getStatus()==0){
						ad.setTextColor(Color.GRAY);
						icon.setBackgroundResource(2130837541);
						right.setBackgroundResource(2130837543);
					}else{
						ad.setTextColor(Color.WHITE);
						icon.setBackgroundResource(2130837542);
						right.setBackgroundResource(2130837544);
					}
					return view; 
				}
		    };
		    m_ListView.setAdapter(adapter);
		}else{
			Toast.makeText(this, "当前没有可用资源，请稍后重试...", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
    private void refreshTitle(){
		ImageView icon = (ImageView)this.findViewById(com.melvitia.smartyc.gz.R.id.ipcam_title_icon);
		if(type ==0){
			icon.setImageResource(2130837570);
		}else if(type==1){
			icon.setImageResource(2130837567);
		}else {
			icon.setImageResource(R.drawable.ipcam_title_config);
		}
	}
    
    private void choose(int position){
    	Map<String,Object> item = list.get(position);
		VideoInfo vi = (VideoInfo)item.get("vi");
		// In video mode an offline camera only shows a toast. An online one passes its whole
		// VideoInfo to VideoActivity.
		if(type==1){
			if(vi.getStatus()==0){
				vi.getId();
				vi.getHomeinfo();
				Toast.makeText(this, "当前摄像头不在线...请稍后退出重试", Toast.LENGTH_SHORT).show();
			}else {
				Intent i = new Intent();
				i.setClass(this, VideoActivity.class);
				i.putExtra("vi", vi);
				startActivity(i);
			}
		}else if(type ==0){
			Intent i = new Intent();
			i.setClass(this, AlarmListActivity.class);
			i.putExtra("ddns", vi.getDdnsname());
			i.putExtra("title", vi.getTitle());
			startActivity(i);
		}else{
			Intent i = new Intent();
			i.setClass(this, AlarmActivity.class);
			i.putExtra("vi", vi);
			startActivity(i);
		}
    }
}
