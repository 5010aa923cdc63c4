/*
 * Full-screen date popup that writes the picked day into a caller's TextView as yyyy-MM-dd. The
 * constructor inflates two layouts but sets only the date layout as content. The second layout's
 * buttons share the cancle and sure ids, so one onClick switch serves both layouts. Setup starts
 * the picker at today with the calendar view hidden. It then uses reflection on the picker's
 * internals to restyle the wheel dividers and to enlarge the text of one inner wheel. Both confirm
 * buttons read the date from the picker, pad it through SimpleDateFormat and dismiss the popup.
 */
package com.elvanor.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.util.AppConfig;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPop extends PopupWindow implements OnClickListener{
	public DatePicker datePicker;
	private ImageButton dismissButton, sureButton2;
	private Button cancelButton,sureButton;
	private TextView titleView,targetView;
	/**
	 * Both views are public, but the constructor sets only pickerLayout as content. schoolLayout's
	 * buttons can fire only once some caller displays that view.
	 */
	public View pickerLayout,schoolLayout;
	private EditText pickerEditText;
	/**
	 * Found by reflection in tintPickerFields. It stays null when the first declared DatePicker
	 * field is not a NumberPicker.
	 */
	private View pickerView;
	private Button schoolCancelButton,schoolSureButton;
	@SuppressLint("InflateParams")
	public DatePickerPop(Activity context,TextView targetView) {
		super(context);
		this.targetView=targetView;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pickerLayout =inflater.inflate(R.layout.datepicker_pop, null);
		schoolLayout =inflater.inflate(R.layout.datapicker_school, null);
		datePicker=(DatePicker)pickerLayout.findViewById(R.id.datePicker);
		cancelButton=(Button)pickerLayout.findViewById(R.id.cancle);
		sureButton=(Button)pickerLayout.findViewById(R.id.sure);
		dismissButton=(ImageButton) pickerLayout.findViewById(R.id.ib_dimiss);
		sureButton2=(ImageButton) pickerLayout.findViewById(R.id.ib_sure);
		titleView=(TextView)pickerLayout.findViewById(R.id.tv_date_title);
		schoolCancelButton=(Button)schoolLayout.findViewById(R.id.cancle);
		schoolSureButton=(Button)schoolLayout.findViewById(R.id.sure);
		this.setContentView(pickerLayout);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		cancelButton.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);		
		this.dismissButton.setOnClickListener(this);
		this.sureButton2.setOnClickListener(this);
		this.schoolCancelButton.setOnClickListener(this);
		this.schoolSureButton.setOnClickListener(this);
		initDatePicker(context);
	}
	public void setTitle(String title)
	{
		this.titleView.setText(title);
	}
	
	/**
	 * Seeds the picker with the current local date. The null listener means the selection is read
	 * only when a confirm button is clicked.
	 */
	private void initDatePicker(Activity context) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		final int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0), which is why onClick adds 1 before showing
		// it.
		final int monthOfYear = calendar.get(Calendar.MONTH);
		final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.setCalendarViewShown(false);// 隐藏日历视图
		datePicker.init(year, monthOfYear, dayOfMonth, null);

		//修改NumberPicker的背景
		tintPickerFields(this.datePicker, context);
	}
	
	
	/**
	 * Precondition: the DatePicker's first child must be a LinearLayout whose first child holds
	 * only NumberPickers, or the casts throw ClassCastException. The reflection errors caught
	 * inside are printed and swallowed, so the popup still opens without the styling.
	 */
	private void tintPickerFields(DatePicker datePicker, Activity context) {
		
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
		LinearLayout llSecond = (LinearLayout) llFirst.getChildAt(0);
		for (int j= 0;j<llSecond.getChildCount();j++) {

			NumberPicker picker = (NumberPicker) llSecond.getChildAt(j);
			//~ 得到NumberPicker的所有字段  
	        Field[] pickerFields = NumberPicker.class.getDeclaredFields();  
	          
	        for (Field pf : pickerFields) {  
	            /* 找到对应的字段mSelectionDivider，顾名思义：分隔线  
	             * 基本思路就是通过反射来获取 NumberPicker中所有的字段  
	             * 然后再找到对应的 mSelectionDivider 字段  
	             * 然后在将其替换成我对应的图片  
	             * ~*/  
	            if (pf.getName().equals("mSelectionDivider")) {  
	                //~ 使其可以访问类里面原来的字段  
	                pf.setAccessible(true);  
	                try {  
	                    // Replaces this wheel's divider drawable. If no field by that name exists
	                    // on the running platform, the scan finds nothing and the wheel keeps its
	                    // default line.
	                    pf.set(picker, context.getResources().getDrawable(R.drawable.date_picker_line));  
	                } catch (IllegalArgumentException e) {  
	                    e.printStackTrace();  
	                } catch (Resources.NotFoundException e) {  
	                    e.printStackTrace();  
	                } catch (IllegalAccessException e) {  
	                    e.printStackTrace();  
	                }  
	                // Ends the field scan at the first name match, even when set threw.
	                break;  
	            }  
	        }  
		}
	
		// 只检查DatePicker声明的第一个字段
		Field[] datePickerFields = DatePicker.class.getDeclaredFields();
		     // getDeclaredFields returns fields in no specified order, so which field comes first
		     // depends on the runtime. If that field is not a NumberPicker, pickerView stays null
		     // and the text-size step is skipped.
		     if(datePickerFields.length > 0){
		    	Field pf = datePickerFields[0];
		    	AppConfig.logError("tt", "========pf.getType().getSimpleName()========"+pf.getType().getSimpleName());
		       if(pf.getType().getSimpleName().equals("NumberPicker")){
		         try{
		        	pf.setAccessible(true);
		        	pickerView = (View) pf.get(datePicker);
		   			AppConfig.logError("tt", "========v_month3========"+pickerView);
		         }catch (Exception e){
		           Log.e("tt", e.getMessage());
		         }
		       }
		     }
			if (pickerView != null) {
				Field[] f = pickerView.getClass().getDeclaredFields();
				// Scans the declared fields of the wheel's runtime class, not its superclasses,
				// for an EditText. When several match, the last one assigned wins.
				for (Field pf : f) {
					pf.setAccessible(true);
					 if(pf.getType().getName().equals(EditText.class.getName())){   
				         try{      	
				         	pickerEditText = (EditText) pf.get(pickerView);
				  			AppConfig.logError("tt", "========v_edit3========"+pickerEditText.getText().toString());
				         }catch (Exception e){
				             Log.e("tt", e.getMessage());
				         }}
				}
				// setTextSize(float) takes scaled pixels, so 22 means 22sp.
				if(pickerEditText!=null)
				pickerEditText.setTextSize(22);
		}
	}
	
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle:{
			dismiss();
			}break;
		case R.id.sure:{
			// Builds year-month-day from the picker without padding. Month gets +1 because
			// DatePicker months are zero-based, e.g. month index 2 and day 5 end in "-3-5".
			targetView.setText(datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth());
			// Parsing and re-formatting pads month and day to two digits, e.g. "3" becomes "03"
			// and "5" becomes "05". If parsing fails, the unpadded text stays and the popup still
			// closes.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String tString=targetView.getText().toString();
			Date date = null;				
			try {
				date = dateFormat.parse(tString);
				String dateString =dateFormat.format(date);
 				targetView.setText(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dismiss();
			}
			break;
		case R.id.ib_dimiss:
		{	
			dismiss();
		}
		break;
		// Same steps as the R.id.sure case, fired by the image confirm button.
		case R.id.ib_sure:
		{	targetView.setText(datePicker.getYear()+"-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String tString=targetView.getText().toString();
			Date date = null;				
			try {
				date = dateFormat.parse(tString);
				String dateString =dateFormat.format(date);
 				targetView.setText(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dismiss();
			}
		default:
			break;
		}
		
	}
	
}
