/*
 * Builds a two-button attendance confirmation dialog in one of two forms chosen by an int type.
 * Type 1 shows a title and a message; any other type shows a title, an input label, an address
 * line and an editable text box prefilled with a stored value. Callers chain setters on one
 * instance, then call create_2, which inflates a new dialog from those stored values and wires
 * both buttons through clickAction. When the positive button is pressed, the box's text is saved
 * back into the builder instance, so getDialogInputContent must be called on the instance that ran
 * create_2, not on the dialog it returned.
 */
package com.beldavo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.gaiaonehandle.R;
import com.beldavo.utils.CommonUtils;

/**
 * Description:自定义dialog
 */
public class AttendanceButtonsDialog extends Dialog {
    /**
     * 1 selects the message form; any other value selects the input form.
     */
    private int dialogType;
    private String dialogTitle;
    private String dialogContent;
    private String dialogAddress;
    private String dialogInputTitle;
    /**
     * Prefills the edit box before display and is overwritten with the box's text on each positive
     * click.
     */
    private String dialogInputContent;
    private String positiveButtonText;
    private String negativeButtonText;
    private DialogInterface.OnClickListener positiveButtonClickListener;
    private DialogInterface.OnClickListener negativeButtonClickListener;
    private Context context;

    /**
     * Defaults the type to 1, the message form.
     */
    public AttendanceButtonsDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogType = 1;
    }

    public AttendanceButtonsDialog(Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.dialogType = type;
    }

    /**
     * 设置对话框类型
     *
     * @param type
     * @return
     */
    public AttendanceButtonsDialog setDialogType(int type) {
        this.dialogType = type;
        return this;
    }

    /**
     * 设置对话框标题
     *
     * @param title
     * @return
     */
    public AttendanceButtonsDialog setDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }

    /**
     * 设置对话框提示内容
     *
     * @param content
     * @return
     */
    public AttendanceButtonsDialog setDialogContent(String content) {
        this.dialogContent = content;
        return this;
    }

    public AttendanceButtonsDialog setDialogInputTitle(String content) {
        this.dialogInputTitle = content;
        return this;
    }

    public AttendanceButtonsDialog setDialogInputContent(String content) {
        this.dialogInputContent = content;
        return this;
    }

    /**
     * Returns the text captured at the last positive click, or the prefill value if the positive
     * button has not been pressed yet.
     */
    public String getDialogInputContent() {
        return this.dialogInputContent;
    }

    /**
     * 设置对话框 Positive按钮标签 事件
     *
     * @param positiveButtonText
     * @return
     */
    public AttendanceButtonsDialog setPositiveButton(String positiveButtonText, final DialogInterface.OnClickListener doSomeClick) {

        this.positiveButtonText = positiveButtonText;
        this.positiveButtonClickListener = doSomeClick;
        return this;
    }

    /**
     * 设置对话框 Negative按钮标签 事件
     *
     * @param negativeButtonText
     * @return
     */
    public AttendanceButtonsDialog setNegativeButton(String negativeButtonText, final DialogInterface.OnClickListener doSomeClick) {

        this.negativeButtonText = negativeButtonText;
        this.negativeButtonClickListener = doSomeClick;
        return this;
    }

    public AttendanceButtonsDialog setDialogAddress(String address) {
        this.dialogAddress = address;
        return this;
    }

    /**
     * 创建 考勤对话框
     *
     * @return
     */
    public AttendanceButtonsDialog create_2() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A second dialog, built with the one-argument constructor, is what gets shown. The fields
        // used below belong to this instance, and the button handlers write back into this
        // instance.
        final AttendanceButtonsDialog dialog = new AttendanceButtonsDialog(context);
        View layout = inflater.inflate(R.layout.dialog_normal_buttons, null);
        dialog.getWindow().setContentView(layout);
        // Width is 80% of the display width, so 1080 px gives 864 px. The cast requires an
        // Activity context.
        dialog.getWindow().setLayout((int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8), LayoutParams.WRAP_CONTENT); //设置窗体大小
        // Neither outside taps nor the back key close this dialog in either form, so closing it
        // rests with the button listeners.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Content is filled only when CommonUtils.isNull reports the type as present; otherwise
        // the dialog shows the inflated layout unfilled and with no button handlers.
        if (!CommonUtils.isNull(dialogType)) {
            TextView title = (TextView) layout.findViewById(R.id.dialogTitle);// 设置Dialog标题
            title.setText(dialogTitle);
            // The message form hides the input label, edit box, address row and the line under the
            // box, then fills only the message text.
            if (dialogType == 1) // 同意 界面对话框
            {
                ((TextView) layout.findViewById(R.id.dialogInputTitle)).setVisibility(View.GONE);
                ((EditText) layout.findViewById(R.id.dialogInputContent)).setVisibility(View.GONE);
                ((LinearLayout) layout.findViewById(R.id.dialogAddress)).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.dialogInputContentLine)).setVisibility(View.GONE);
                TextView contentTitle = (TextView) layout.findViewById(R.id.dialogContent);// 设置Dialog提示内容标签
                contentTitle.setText(dialogContent);
                clickAction(layout, dialog);
            } else // 不同意 界面对话框
            {
                ((TextView) layout.findViewById(R.id.dialogContent)).setVisibility(View.GONE);
                // The input form hides the message and fills the input label, the address text and
                // the edit box's starting text.
                TextView inputContentTitle = (TextView) layout.findViewById(R.id.dialogInputTitle);// 设置Dialog输入框内容标签
                inputContentTitle.setText(dialogInputTitle);
                TextView addressTitle = (TextView) layout.findViewById(R.id.textAddress);// 设置Dialog地址内容标签
                addressTitle.setText(dialogAddress);
                EditText inputContent = (EditText) layout.findViewById(R.id.dialogInputContent);
                inputContent.setText(dialogInputContent);
                clickAction(layout, dialog);
            }
            // Sets the same layout again as the dialog's content view, after it has been filled.
            dialog.setContentView(layout);
        }
        return dialog;
    }

    /**
     * 同意按钮 不同意按钮事件处理
     *
     * @param layout
     * @param dialog
     */
    public void clickAction(final View layout, final AttendanceButtonsDialog dialog) {
        // A button is wired only when CommonUtils.isNull reports both its label and its listener
        // as present; otherwise it keeps what the layout gives it.
        if (!CommonUtils.isNull(positiveButtonText) && !CommonUtils.isNull(positiveButtonClickListener)) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveButtonText);
            ((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the edit box at click time and stores the text in the field of the
                    // instance that called clickAction, before the listener runs, so the listener
                    // can fetch it through getDialogInputContent on that instance. In the message
                    // form the box is hidden but is still read.
                    dialogInputContent = ((EditText) layout.findViewById(R.id.dialogInputContent)).getText().toString();
                    // -1 is DialogInterface.BUTTON_POSITIVE. The dialog is not dismissed here, so
                    // the listener must do it.
                    positiveButtonClickListener.onClick(dialog, -1);
                }
            });
        }
        if (!CommonUtils.isNull(negativeButtonText) && !CommonUtils.isNull(negativeButtonClickListener)) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
            ((Button) layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // -2 is DialogInterface.BUTTON_NEGATIVE. The input text is not captured for
                    // this button.
                    negativeButtonClickListener.onClick(dialog, -2);
                }
            });
        }
    }
}
