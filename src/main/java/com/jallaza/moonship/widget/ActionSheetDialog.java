/*
 * Builds, in code, a dialog of tappable text rows pinned to the bottom of the screen, with an
 * optional gray title and a cancel row at the end. builder() creates the layout, the title view
 * and the dialog, so it must run before setTitle, the cancel setters or show, because each of them
 * uses those fields. Items added through addSheetAllItem become rows only when show() runs. Each
 * row reports its 1-based position to its listener and then closes the dialog.
 */
package com.jallaza.moonship.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单，点击第 which 项（从 1 开始）时回调并关闭
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Vertical white container that holds, in order, the title view, one row per item and the
     * cancel row.
     */
    private LinearLayout lilyContent;
    private TextView tvTitle;
    /**
     * Filled by addSheetAllItem and read only inside show(), so items must be added before the
     * sheet is shown.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        lilyContent = new LinearLayout(context);
        lilyContent.setOrientation(LinearLayout.VERTICAL);
        lilyContent.setBackgroundColor(Color.WHITE);

        tvTitle = createTextView("");
        tvTitle.setTextColor(Color.GRAY);
        // The title starts hidden, so a sheet without setTitle shows no empty header.
        tvTitle.setVisibility(View.GONE);
        lilyContent.addView(tvTitle);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(lilyContent);
        Window window = dialog.getWindow();
        // Bottom gravity with a MATCH_PARENT width makes the dialog span the lower edge of the
        // screen, and its height wraps the rows.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetAllItem(List<SheetItem> list) {
        sheetItemList.addAll(list);
        return this;
    }

    public void show() {
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Positions are shifted by one, so the first item reports 1 and the third reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItemList.get(i);
            TextView tv = createTextView(item.name);
            if (item.color != null) {
                tv.setTextColor(item.color);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the tap then only closes the sheet, because
                    // dismiss runs either way after the callback.
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(which);
                    }
                    dialog.dismiss();
                }
            });
            lilyContent.addView(tv);
        }
        // The cancel row is appended after every item and only dismisses, with no callback.
        TextView tvCancel = createTextView("取消");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lilyContent.addView(tvCancel);
        dialog.show();
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(context);
        // Converts 15 dp to pixels, so on a density of 2.0 the padding is 30 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        return tv;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * This is a non-static inner class, so an item is created through an existing dialog instance.
     * A null color leaves the row at the default black.
     */
    public class SheetItem {
        String name;
        Integer color;
        OnSheetItemClickListener itemClickListener;

        /**
         * @param color 文字颜色，null 时用默认颜色
         */
        public SheetItem(String name, Integer color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
