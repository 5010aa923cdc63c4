/*
 * Shows a job subscription as four rows (spare time, region, job type, settlement) and opens an
 * editor screen for each row. onCreate puts an empty Subscription in place and starts
 * PositionSubscribeTask. showSubscription turns a loaded subscription's ids into names through the
 * local Region and WorkTypes tables and stores the result. onActivityResult replaces it with the
 * edited copy an editor returns. Whatever subscription is held is what onClick passes to the next
 * editor.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.Region;
import com.elvanor.entity.Subscription;
import com.elvanor.entity.WorkTypes;
import com.elvanor.util.AppConfig;
import com.elvanor.util.StringUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class PositionDesiredActivity extends BaseActivity {

	@ViewInject(R.id.tv_spare_time1)
	private TextView spareTimeText;
	@ViewInject(R.id.tv_region1)
	private TextView regionText;
	@ViewInject(R.id.tv_berufsgruppe1)
	private TextView berufsgruppeText;
	@ViewInject(R.id.tv_settlement_modes1)
	private TextView settlementText;
	
	@ViewInject(R.id.re_spare_time)
	private RelativeLayout spareTimeLayout;
	@ViewInject(R.id.re_settlement_modes)
	private RelativeLayout settlementLayout;
	@ViewInject(R.id.re_region)
	private RelativeLayout regionLayout;
	@ViewInject(R.id.re_berufsgruppe)
	private RelativeLayout berufsgruppeLayout;
	
	/**
	 * Current subscription; passed to each editor and replaced by the one an editor returns.
	 */
	Subscription subscription;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_position_desired);

		setHeaderTitle("\u8ba2\u9605\u804c\u4f4d");
		setLeft1Visible(true);
		setRight1Visible(true);
		setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
		headerView.leftView.setOnClickListener(new PositionDesiredCloseListener(this));
		headerView.rightButton.setOnClickListener(new PositionDesiredSubmitListener(this));

		loadSubscription();
		bindListeners();
	}

	private void loadSubscription() {
		// Placeholder so onClick has an object to pass even before any data is shown.
		subscription = new Subscription();
		PositionSubscribeTask positionSubscribeTask = new PositionSubscribeTask(this);
		positionSubscribeTask.execute();
	}

	private void bindListeners() {
		spareTimeLayout.setOnClickListener(this);
		settlementLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		berufsgruppeLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked: any editor (101 to 104) returning code 200 is handled
		// the same way, and its subscription is shown as it is, with no database lookups.
		if(resultCode == 200){
			this.subscription = (Subscription) data.getSerializableExtra("Subscription");
			String spareText = "";
			// Each flag equal to 1 appends a space and a label in the order festival, holiday,
			// weekend, workday; for example, only isHoliday and isWeekend set gives two labels
			// with a leading space.
			if(subscription.isFestival == 1){
				spareText += " \u5bd2\u6691\u5047";
			}
			if(subscription.isHoliday == 1){
				spareText += " \u8282\u5047\u65e5";
			}
			if(subscription.isWeekend == 1){
				spareText += " \u5468\u672b";
			}
			if(subscription.isWorkday == 1){
				spareText += " \u5de5\u4f5c\u65e5";
			}
			spareTimeText.setText(spareText);
			regionText.setText(subscription.addr);
			berufsgruppeText.setText(subscription.workType);
			settlementText.setText(subscription.payFor);
			
		}
	}
	
	void showSubscription(Subscription subscription) {
		// A null subscription leaves both the screen and the field unchanged.
		if(subscription != null) {
			String spareText = "";
			if(subscription.isFestival == 1){
				spareText += " \u5bd2\u6691\u5047";
			}
			if(subscription.isHoliday == 1){
				spareText += " \u8282\u5047\u65e5";
			}
			if(subscription.isWeekend == 1){
				spareText += " \u5468\u672b";
			}
			if(subscription.isWorkday == 1){
				spareText += " \u5de5\u4f5c\u65e5";
			}
			spareTimeText.setText(spareText);
			// Only the first three ids are turned into names.
			String[] cityIds = subscription.cityIds.split(",");
			try {
				Region region = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(cityIds[0]))));
				// Counts the regions that share the first city's parent, the city included, to
				// tell a parent with several children from one with a single child.
				List<Region> regions = database.findAll(Selector.from(Region.class).where("parentId", "=", region.parentId));
				// Several siblings: the address gets the parent's name, the first city's name,
				// then the second and third city names; for example, ids "5,6" give the parent, 5
				// and 6.
				if(regions.size()>1){
					Region fatherRegion = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", region.parentId)));
					subscription.addr += fatherRegion.name + " " + region.name;
					if(cityIds.length>=2){
						Region levelTwoRegion  = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(cityIds[1]))));
						subscription.addr += " " + levelTwoRegion.name;
					}
					if(cityIds.length>=3){
						Region levelThreeRegion  = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(cityIds[2]))));
						subscription.addr += " " + levelThreeRegion.name;
					}
				}else if(regions.size() == 1){
					subscription.addr += region.name;
					if(!StringUtil.isEmpty(subscription.distIds)){
						String[] distIds = subscription.distIds.split(",");
						Region distRegion = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(distIds[0]))));
						subscription.addr += " " + distRegion.name;
						if(distIds.length>=2){
							Region levelTwoRegion  = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(distIds[1]))));
							subscription.addr += " " + levelTwoRegion.name;
						}
						if(distIds.length>=3){
							Region levelThreeRegion  = database.findFirst(Selector.from(Region.class).where(WhereBuilder.b("id", "=", Integer.valueOf(distIds[2]))));
							subscription.addr += " " + levelThreeRegion.name;
						}
					}
				}
				// Inside the try, so a bad id or a database error skips updating the region text.
				regionText.setText(subscription.addr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Empty or "-1" means no part-time types, and nothing is added.
			if(StringUtil.isEmpty(subscription.partWorkTypeIds)||"-1".equals(subscription.partWorkTypeIds)){
				
			}else{
				String[] workIds = subscription.partWorkTypeIds.split(",");
				WorkTypes workType;
				try {
					workType = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[0]))));
					// Up to three names are appended to the existing workType text.
					subscription.workType += workType.name;
					if(workIds.length >= 2){
						WorkTypes workType2 = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[1]))));
						subscription.workType +=" "+ workType2.name;
					}
					if(workIds.length >= 3){
						WorkTypes workType3 = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[2]))));
						subscription.workType +=" "+ workType3.name;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (DbException e) {
					e.printStackTrace();
				}
				
			}
			
			// Practice types go through the same lookup and are appended to the same workType text
			// after the part-time ones.
			if(StringUtil.isEmpty(subscription.practiseWorkTypeIds)||"-1".equals(subscription.practiseWorkTypeIds)){
				
			}else{
				String[] workIds = subscription.practiseWorkTypeIds.split(",");
				WorkTypes workType;
				try {
					workType = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[0]))));
					subscription.workType += workType.name;
					if(workIds.length >= 2){
						WorkTypes workType2 = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[1]))));
						subscription.workType +=" "+ workType2.name;
					}
					if(workIds.length >= 3){
						WorkTypes workType3 = database.findFirst(Selector.from(WorkTypes.class).where(WhereBuilder.b("id", "=", Integer.valueOf(workIds[2]))));
						subscription.workType +=" "+ workType3.name;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			
			berufsgruppeText.setText(subscription.workType);
			settlementText.setText(subscription.payFor);
			// Stored so the editors opened from onClick receive the version with names filled in.
			this.subscription = subscription;
		}
	}

	@Override
	public void onClick(View v) {
		// Each row opens its editor with the current subscription and its own request code, 101 to
		// 104.
		switch (v.getId()) {
		case R.id.re_spare_time:
			Intent intent1 = new Intent(this,SpareTimeActivity.class);
			intent1.putExtra("Subscription",subscription);
			startActivityForResult(intent1, 101);
			break;
		case R.id.re_settlement_modes:
			Intent intent2 = new Intent(this,SettlementModesActivity.class);
			intent2.putExtra("Subscription",subscription);
			startActivityForResult(intent2, 102);
			break;
		case R.id.re_region:
			Intent intent3 = new Intent(this,RegionActivity.class);
			AppConfig.logError(className, "==1===subscription==1=="+subscription);
			intent3.putExtra("Subscription",subscription);
			startActivityForResult(intent3, 103);
			break;
		case R.id.re_berufsgruppe:
			Intent intent4 = new Intent(this,BerufsgruppeActivity.class);
			intent4.putExtra("Subscription",subscription);
			startActivityForResult(intent4, 104);
			break;
		default:
			break;
		}
		
	}

}
