/*
 * Lets the user build a job address from a region pick plus typed detail. Tapping the address row
 * opens ReleaseJobCityChooseActivity with request code 100. When it returns result code 200, the
 * three Region levels are read from the extras, kept in fields, and their names are joined with
 * spaces into addrText. onSearchClick adds that joined text, the typed detail and the three
 * Regions to the Intent that launched this screen, and returns it with result code 1002.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.entity.Region;
import com.elvanor.util.AppConfig;
import com.elvanor.util.SystemUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ReleaseJobAddrActivity extends BaseActivity {
    @ViewInject(R.id.re_release_addr)
    private RelativeLayout addrLayout;

    @ViewInject(R.id.tv_release_addr)
    private TextView addrText;

    @ViewInject(R.id.ed_release_addr)
    private EditText addrEdit;

    /**
     * The three Region fields hold the last pick from the chooser. They stay null until a result
     * with code 200 arrives, and they are put into the returned Intent as they are, null or not.
     */
    Region selectedCity;

    Region selectedDist;

    Region selectedDistNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.release_job_addr);
        setHeaderTitle("填写地址");
        setLeft2Visible(false);
        setRightVisible(false);
        setRight1Visible(true);
        initRightButton();
        initListeners();
    }

    private void initRightButton() {
        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));
    }

    private void initListeners() {
        addrLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.re_release_addr) {
            // Request code 100 is the value onActivityResult matches to recognise the chooser's
            // reply.
            startActivityForResult(
                new Intent(context, ReleaseJobCityChooseActivity.class), 100);
        }
    }

    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        // Reuses the launching Intent rather than a new one, so any extras the caller put in it go
        // back together with the ones added here.
        Intent data = getIntent();
        // Joins the region text and the typed detail with one space. For example, "A B C" and
        // "Room 5" give "A B C Room 5". If the detail is empty, the value still ends with the
        // space.
        data.putExtra("addr", addrText.getText() + " " + addrEdit.getText().toString());
        data.putExtra("regionCity", selectedCity);
        data.putExtra("regionDist", selectedDist);
        data.putExtra("regionDistnext", selectedDistNext);
        // Callers must check for result code 1002. The result is set before finish so that it is
        // delivered.
        this.setResult(1002, data);
        SystemUtils.hideKeyboard(this);

        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's code 200 is handled. The chooser sets it only after all three levels
        // are chosen, so a back press leaves the fields and text unchanged.
        if (requestCode == 100 && resultCode == 200) {
            selectedCity = (Region) data.getSerializableExtra("regionCity");
            AppConfig.logError(className, "=======job.regionCity========" + selectedCity.id);

            selectedDist = (Region) data.getSerializableExtra("regionDist");
            AppConfig.logError(className, "=======job.regionDist========" + selectedDist.id);

            selectedDistNext = (Region) data.getSerializableExtra("regionDistnext");
            AppConfig.logError(className, "=======job.regionDistNext========" + selectedDistNext.id);

            // Each level is appended only when the level above it exists. Names "X", "Y" and "Z"
            // give "X Y Z", and a null district gives just "X".
            if(selectedCity != null) {
                String addrStr = selectedCity.name;
                if(selectedDist != null) {
                    addrStr += " " + selectedDist.name;
                    if (selectedDistNext != null) {
                        addrStr += " " + selectedDistNext.name;
                    }
                }
                // When selectedCity is null, addrText keeps whatever text it already showed.
                addrText.setText(addrStr);
            }

        }
    }
}
