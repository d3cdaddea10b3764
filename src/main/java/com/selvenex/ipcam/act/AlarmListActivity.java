/*
 * Shows a device's alarm records seven to a page, using data fetched by Util.getAlarmList.
 * onCreate reads ddns and a title from the intent, builds the server address from CC.config, and
 * binds list to an adapter that shows each record's "show" value. It then wires four buttons and
 * loads page one. Every action funnels into refresh, which clears the shared list and lets Util
 * fill it for curPage. Util also returns the total record count, from which refresh recomputes the
 * page count and the "curPage/pageCount" label.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.act.util.CC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import obrorel.R;

public class AlarmListActivity extends Activity{
	private static int pageSize=7;
	
	private ListView m_ListView=null;
	private List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
	private String ddns=null,ip_port=null;
	private int total=0;
	private SimpleAdapter adapter=null;
	private int pageCount=1,curPage=1;
	private TextView textV=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_list);
		
		ddns=this.getIntent().getStringExtra("ddns");
		((TextView)findViewById(R.id.alarm_title)).setText("报警记录-"+this.getIntent().getStringExtra("title"));
		ip_port=CC.config.getIp()+":"+CC.config.getPort()+CC.config.getApp();
		m_ListView=(ListView)findViewById(R.id.alarm_list);
		m_ListView.setDividerHeight(0);
		adapter=new SimpleAdapter(this, list, R.layout.alarm_record_item, new String[]{"show"}, new int[]{R.id.alarm_title});
		m_ListView.setAdapter(adapter);
		textV=(TextView)findViewById(R.id.alarm_list_count);
		findViewById(R.id.clear_btn).setOnClickListener(listener);
		findViewById(R.id.refresh_btn).setOnClickListener(listener);
		findViewById(R.id.list_next).setOnClickListener(listener);
		findViewById(R.id.list_previous).setOnClickListener(listener);
		refresh();
	}
	private void updatePageShow()
	{
		// This is ceiling division. For example, a total of 15 gives 14/7+1 = 3 pages, and a total
		// of 0 gives -1/7+1 = 1, since Java integer division truncates toward zero.
		pageCount=(total-1)/pageSize+1;
		textV.setText(curPage+"/"+pageCount);
	}
	private void refresh()
	{
		// The adapter holds this same list object, so it must be cleared before Util adds the new
		// page's rows, or old rows would stay.
		list.clear();
		total=Util.getAlarmList(ip_port, ddns, list, curPage, pageSize);
		adapter.notifyDataSetChanged();
		updatePageShow();
	}
	private void previous()
	{
		// On page 1 this still calls refresh, so the same page is fetched again.
		if(curPage>1)
		{
			curPage-=1;
		}
		refresh();
	}
	private void next()
	{
		// On the last page next does nothing, since pageCount comes from the most recent refresh.
		if(curPage<pageCount)
		{
			curPage+=1;
			refresh();
		}
	}
	private void clear()
	{
		if(Util.clearAlarmList(ip_port, ddns))
		{
			Toast.makeText(this, "清除记录成功...", Toast.LENGTH_SHORT).show();
			// Returns to page 1, since the record count has changed after clearing.
			curPage=1;
			refresh();
		}
		else
		{
			Toast.makeText(this, "清除记录失败，请稍后重试...", Toast.LENGTH_SHORT).show();
		}
	}
	private void myrefresh()
	{
		refresh();
		Toast.makeText(this, "刷新记录成功...", Toast.LENGTH_SHORT).show();
	}
	private View.OnClickListener listener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.clear_btn:clear();break;
			case R.id.refresh_btn:myrefresh();break;
			case R.id.list_next:next();break;
			case R.id.list_previous:previous();break;
			}
		}
	};
}
