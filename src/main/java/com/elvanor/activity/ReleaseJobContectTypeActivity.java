/*
 * Collects one contact entry: a typed value plus a type picked from OptionLists.contactTypes in a
 * popup at the bottom of the screen. typeAdapter holds the chosen position, starting at 0, and it
 * is shared with the popup. The popup is created on the first tap of the type text and reused
 * after that. onSearchClick returns the value and the type name as one string under "contect" with
 * result code 1001, but only when the value is non-empty.
 */
package com.elvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvanor.R;
import com.elvanor.adapter.ReleasePopAdapter;
import com.elvanor.app.OptionLists;
import com.elvanor.image.CommonUtil;
import com.elvanor.util.StringUtil;
import com.elvanor.util.SystemUtils;
import com.elvanor.widget.ContactPickerPop;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ReleaseJobContectTypeActivity extends BaseActivity {

    @ViewInject(R.id.ed_release_contect)
    private EditText contectEdit;

    @ViewInject(R.id.tv_release_contect_type)
    private TextView contectTypeText;

    /**
     * Created lazily on the first tap of contectTypeText and kept for later taps.
     */
    private ContactPickerPop typePopup;

    private ReleasePopAdapter typeAdapter;

    private List<String> typeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.release_job_contect_type);
        setHeaderTitle("添加联系方式");
        setLeft2Visible(false);
        setRightVisible(false);
        setRight1Visible(true);
        initData();
        initListeners();
    }

    private void initData() {
        setHeaderBackground(getResources().getDrawable(R.drawable.release_sure));

        typeNames = CommonUtil.arrayToList(OptionLists.contactTypes);

        typeAdapter = new ReleasePopAdapter(this, typeNames);
        // Defaults to the first type, so confirming without opening the popup still yields a type
        // name.
        typeAdapter.selectedPosition = 0;
    }

    @Override
    protected void onSearchClick(View v) {
        super.onSearchClick(v);
        SystemUtils.hideKeyboard(this);
        Intent data = new Intent();
        // When the field is empty no result is set and the activity just finishes, so the caller
        // gets Android's default canceled result with no data.
        if (!StringUtil.isEmpty(contectEdit.getText().toString())) {
            // Contact value and chosen type are joined by a "contect_type" marker
            data.putExtra("contect", contectEdit.getText().toString()
                    + "contect_type"
                    + typeNames.get(typeAdapter.selectedPosition));
            // For example, the value 12345 with the type name T gives "12345contect_typeT" under
            // result code 1001.
            this.setResult(1001, data);
        }

        this.finish();
    }

    private void initListeners() {
        contectTypeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_release_contect_type:
                if (typePopup == null) {
                    typePopup = new ContactPickerPop(this, contectTypeText);
                    // The adapter is attached only once, when the popup is created, because the
                    // same typeAdapter instance stays in use.
                    typePopup.setAdapter(typeAdapter);
                }
                typePopup.setTitle("选择联系方式");
                // Placed at bottom centre with zero offset, relative to the window of the view
                // with id sv.
                typePopup.showAtLocation((View) findViewById(R.id.sv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
