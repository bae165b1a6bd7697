/*
 * Builds an attendance notice dialog whose look depends on an int type. Type 1 shows an image, a
 * message and a time, and can be closed by touching outside. Any other type hides the time rows,
 * cannot be cancelled, and may show one action button. Callers chain the setters on one instance
 * to store values, then call create_2, which copies them into a second, freshly inflated dialog
 * and returns that one to be shown.
 */
package com.beldavo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.CommonUtils;

/**
 * Description:考勤提示框 1>提示信息dialog 2>异常信息dialog
 */

public class AttendanceButtonDialog extends Dialog {
    /**
     * Selects the layout variant: 1 is the notice form and every other value is the button form.
     * Both constructors and setDialogType write it, and create_2 reads it.
     */
    private int dialogType;
    private String dialogContent;
    private String dialogTime;
    private String dialogButtonText;
    private Drawable dialogImage;
    /**
     * Receives the button click in the non-1 types; create_2 attaches it only when a button label
     * is also set.
     */
    private DialogInterface.OnClickListener dialogButton;
    private Context context;

    /**
     * Defaults the type to 1, the notice form without a button.
     */
    public AttendanceButtonDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogType = 1;
    }

    public AttendanceButtonDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogType = type;
    }

    /**
     * 设置对话框样式
     *
     * @param dialogType
     * @return
     */
    public AttendanceButtonDialog setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    /**
     * 设置对话框 显示图标
     *
     * @param dialogImage
     * @return
     */
    public AttendanceButtonDialog setDialogImage(Drawable dialogImage) {
        this.dialogImage = dialogImage;
        return this;
    }

    /**
     * 设置对话框 内容信息
     *
     * @param content
     * @return
     */
    public AttendanceButtonDialog setDialogContent(String content) {
        this.dialogContent = content;
        return this;
    }

    /**
     * 提示信息 时间信息
     *
     * @param time
     * @return
     */
    public AttendanceButtonDialog setDialogTime(String time) {
        this.dialogTime = time;
        return this;
    }

    /**
     * 异常信息 按钮信息
     *
     * @param buttonText  按钮标签
     * @param doSomeClick 按钮事件
     * @return
     */
    public AttendanceButtonDialog setDialogButton(String buttonText, DialogInterface.OnClickListener doSomeClick) {
        this.dialogButtonText = buttonText;
        this.dialogButton = doSomeClick;
        return this;
    }

    /**
     * 创建 相对应 样式的自定义对话框
     *
     * @return
     */
    public AttendanceButtonDialog create_2() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The returned dialog is a new instance made with the one-argument constructor, so its own
        // fields stay at their defaults; everything shown comes from this instance's fields read
        // below.
        final AttendanceButtonDialog dialog = new AttendanceButtonDialog(context);
        View layout = inflater.inflate(R.layout.dialog_normal_button, null);

        // set the custom dialog components - text, image and button
        dialog.getWindow().setContentView(layout);
        // Window width is 60% of the display width, truncated to int, so a 1080 px wide display
        // gives 648 px; height wraps the content. The cast requires the context to be an Activity.
        dialog.getWindow().setLayout((int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.6), LayoutParams.WRAP_CONTENT); //设置窗体大小
        // Type 1 may be dismissed by tapping outside; any other type blocks both the back key and
        // outside taps, so closing it is left to the code behind the button.
        if (dialogType == 1) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The views are filled and the content view set again only when CommonUtils.isNull reports
        // the type as present; otherwise the dialog keeps the bare inflated layout from the window
        // call above.
        if (!CommonUtils.isNull(dialogType)) {
            ImageView imageView = (ImageView) layout.findViewById(R.id.dialogImage);
            imageView.setImageDrawable(dialogImage);
            TextView text = (TextView) layout.findViewById(R.id.dialogContent);// 设置Dialog内容
            text.setText(dialogContent);
            // Type 1 hides the button and fills the time text; the other types hide both time
            // views instead.
            if (dialogType == 1) {
                ((Button) layout.findViewById(R.id.dialogButton)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.dialogTime)).setText(dialogTime);
            } else {
                ((TextView) layout.findViewById(R.id.dialogTime)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.dialogTimeContent)).setVisibility(View.GONE);
                // The button gets its label and click handler only when both a label and a
                // listener were set; otherwise it keeps what the layout defines.
                if (!CommonUtils.isNull(dialogButtonText) && !CommonUtils.isNull(dialogButton)) {
                    ((Button) layout.findViewById(R.id.dialogButton)).setText(dialogButtonText);
                    ((Button) layout.findViewById(R.id.dialogButton)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // -1 is DialogInterface.BUTTON_POSITIVE. The click does not dismiss
                            // the dialog; the listener receives the shown dialog and must dismiss
                            // it if needed.
                            dialogButton.onClick(dialog, -1);
                        }
                    });
                }
            }
            dialog.setContentView(layout);
        }
        return dialog;
    }
}
