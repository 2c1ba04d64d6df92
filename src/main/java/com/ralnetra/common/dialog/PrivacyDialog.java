/*
 * Shows the launch consent dialog: a text block with an inline privacy-policy link that opens a
 * web page, plus two buttons. Continue dismisses the dialog and passes true to the optional
 * callback. Close dismisses it and calls AppManager's AppExit without touching the callback, so
 * the callback never receives false. Set the callback before the user can tap continue, or the
 * agreement goes unreported.
 */
package com.ralnetra.common.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralnetra.common.R;
import com.ralnetra.common.utils.TaxJumpUtils;
import com.sfrog.zcj.base.AppManager;
import com.sfrog.zcj.dialog.CentreDialog;
import com.sfrog.zcj.util.SpanUtils;

public class PrivacyDialog extends CentreDialog {

    private TextView contentTv;
    private TextView closeTv;
    private TextView continueTv;
    /**
     * Kept for resolving colors in the span and the highlight, which both run from the
     * constructor.
     */
    private Context mContext;

    private PrivacyDialog.PrivacyDialogCallback callback;

    public PrivacyDialog(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.dialog_privacy);
        initView();
    }

    public void setPrivacyDialogCallback(PrivacyDialog.PrivacyDialogCallback callback){
        this.callback=callback;
    }
    private void initView() {
        contentTv=findViewById(R.id.contentTv);
        closeTv=findViewById(R.id.closeTv);
        continueTv=findViewById(R.id.continueTv);
        SpanUtils spanUtils = new SpanUtils();
        // Only the separately appended policy title gets the click span and blue color; the title
        // inside the first sentence stays plain text.
        spanUtils.append("欢迎使用示例APP，在使用时需要连接数据网络或者WiFi，产生的流量请咨询运营商，示例非常重视您的隐私保护和个人信息保护，在使用APP前，请认真阅读用户《隐私政策》全部条款\n")
                .append(" 如您同意并接受《").append("隐私政策").
                        setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                toWeb("隐私政策");
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Draws the link blue with no underline or shadow, matching the
                                // foreground color applied right after the span.
                                ds.setColor(ContextCompat.getColor(mContext, R.color.main_blue));
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();
                            }
                        }).setForegroundColor(ContextCompat.getColor(mContext,R.color.main_blue)).
                        append(" 》全部条款，请点击“确定”开始使用我们的服务");
        // The translucent highlight stops a pressed link from flashing a colored background.
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link does
        // nothing.
        contentTv.setHighlightColor(ContextCompat.getColor(mContext, R.color.translucent));
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spanUtils.create());
        continueTv.setOnClickListener(v->{
            dismiss();
            if(callback!=null){
                callback.dialogCallback(true);
            }
        });
        closeTv.setOnClickListener(v->{
            dismiss();
            AppManager.getAppManager().AppExit();
        });


    }

    private void toWeb(String title){
        String url="https://www.privacy-app.example/app_privacy.html";
        TaxJumpUtils.toPrivacyWeb(url,title);
    }

    public interface PrivacyDialogCallback{

        void dialogCallback(boolean agree);
    }
}
