/*
 * Bottom sheet for choosing a speed of 1.0, 1.5, 2.0 or 3.0. The constructor pre-checks the button
 * matching the current speed. Each later pick stores the new value, passes it to the callback if
 * one is set, and dismisses the sheet at once.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnetra.common.R;
import com.sfrog.zcj.dialog.BottomDialog;

public class SpeedDialog extends BottomDialog {
    private RadioGroup mRadioGroup;

    private RadioButton oneRb, twoRb,threeRb,fourRb;
    private SpeedDialogCallBack callBack;
    private float speed=1.0f;

    public void setCallBack(SpeedDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public SpeedDialog(Context context,float speed) {
        super(context);
        this.speed=speed;
        setContentView(R.layout.dialog_speed);
        mRadioGroup = findViewById(R.id.mRadioGroup);
        oneRb = findViewById(R.id.oneRb);
        twoRb = findViewById(R.id.twoRb);
        threeRb = findViewById(R.id.threeRb);
        fourRb = findViewById(R.id.fourRb);
        // Pre-checking happens before the listener is attached, so it neither fires the callback
        // nor dismisses the sheet. A speed outside the four values leaves no button checked.
        if(speed==1.0f){
            oneRb.setChecked(true);
        }else if(speed==1.5){
            twoRb.setChecked(true);
        }else if(speed==2.0f){
            threeRb.setChecked(true);
        }else if(speed==3.0f){
            fourRb.setChecked(true);
        }
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if(checkedId==R.id.oneRb){
                this.speed=1.0f;
            }else if(checkedId==R.id.twoRb){
                this.speed=1.5f;
            }else if(checkedId==R.id.threeRb){
                this.speed=2.0f;
            }else if(checkedId==R.id.fourRb){
                this.speed=3.0f;
            }
            if(callBack!=null){
                callBack.speedCallback(this.speed);
            }
            dismiss();
        });
    }

    public interface SpeedDialogCallBack{
        void speedCallback(float speed);
    }
}
