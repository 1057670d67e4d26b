/*
 * Shows a bottom-anchored dialog that lists the bank cards passed to the constructor, over a
 * dimmed backdrop. onCreate sets up the window and, when the list is non-null, binds it through
 * the inner BankCardAdapter. That adapter's convert fills each row with the logo, bank name, fee
 * notice, account-type badge and last digits, and marks the card whose number equals
 * selectedAccountNo. Tapping a row passes that card to the registered BankCardSelectedListener and
 * closes the dialog. The cancel icon, or any touch the dialog's views do not consume, closes it
 * with no choice made.
 */
package com.pelvatix.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelvatix.base.R;
import com.pelvatix.base.data.protocol.response.CardInfoListResponse;
import com.pelvatix.base.widgets.adapter.BaseListAdapter;
import com.pelvatix.base.widgets.adapter.ViewHolder;
import com.kotlin.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BankCardDialog extends Dialog {
    private Context context;
    /**
     * Held by reference and read both by the adapter and by the item click handler, which indexes
     * it by row position; a null list leaves the list view without an adapter.
     */
    private ArrayList<CardInfoListResponse.CardInfoList> cardList;
    /**
     * Account number of the current card; each row whose account number equals it shows the
     * selected icon.
     */
    private String selectedAccountNo;
    /**
     * Public, so it can be assigned directly as well as through setOnBankCardSelectedListener; it
     * is read at click time, not when onCreate runs.
     */
    public BankCardSelectedListener selectListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_bank_card_dialog_bottom);

        Window window = this.getWindow();
        // The flags assignment below leaves FLAG_DIM_BEHIND as the only flag in these attributes,
        // and dimAmount sets how dark the dimming is.
        WindowManager.LayoutParams lp = window.getAttributes();
        //添加遮罩，用于实现Dialog背景半透明
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;    //背景灰度系数，0 - 1.0f，0为完全透明，1.0为正常的灰度
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Full screen width with height taken from the content; together with bottom gravity this
        // places the sheet along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.mCancelIV).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BankCardDialog.this.dismiss();
            }
        });
        if (cardList != null) {

            BankCardAdapter adapter = new BankCardAdapter(context, cardList, R.layout.item_bank_list_listview);
            ((ListView) (findViewById(R.id.listview))).setAdapter(adapter);

            ((ListView) (findViewById(R.id.listview))).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Without a listener the tap is ignored and the dialog stays open. Position i
                    // indexes cardList directly, which lines up because the adapter was built on
                    // the same list.
                    if (selectListener != null) {
                        selectListener.onCardSelected(cardList.get(i));
                        BankCardDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Receives touches that no view in the dialog consumed, such as those outside the sheet,
     * dismisses on any of them, and returns true to mark them handled.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return true;
    }

    public BankCardDialog(Context context, ArrayList<CardInfoListResponse.CardInfoList> cardList, String selectedAccountNo) {
        // The theme comes from R.style.dialogFullscreen; onCreate then sets the window size and
        // gravity itself.
        super(context, R.style.dialogFullscreen);
        this.context = context;
        this.cardList = cardList;
        this.selectedAccountNo = selectedAccountNo;
    }

    //添加卡片的选中事件
    public void setOnBankCardSelectedListener(BankCardSelectedListener listener) {
        this.selectListener = listener;
    }

    public interface BankCardSelectedListener {
        void onCardSelected(CardInfoListResponse.CardInfoList card);
    }

    /**
     * Called once per visible row with the card at that position; row views may be reused, which
     * is why most fields below are set in both their present and absent cases.
     */
    class BankCardAdapter extends BaseListAdapter<CardInfoListResponse.CardInfoList> {
        public BankCardAdapter(Context context, List data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override public void convert(ViewHolder holder, CardInfoListResponse.CardInfoList item, int position) {
            if (item != null) {
                ImageView logoImage = (ImageView) holder.findView(R.id.mBankLogoIv);

                if (logoImage != null) {
                    // A non-null logo URL is loaded through ImageLoader with R.drawable.bank_p as
                    // the placeholder; a null URL shows that drawable directly.
                    if (item.getBankLogo() != null) {
                        ImageLoader.INSTANCE.loadBlurredImage(BankCardDialog.this.context, item.getBankLogo(), logoImage, R.drawable.bank_p);
                    } else {
                        logoImage.setImageResource(R.drawable.bank_p);
                    }
                }
                if (item.getBankName() != null && !item.getBankName().isEmpty()) {
                    holder.setText(R.id.mBankName, item.getBankName());
                } else {
                    holder.setText(R.id.mBankName, "XX银行");
                }

                // The notice appears only when a commission date is present, with the date placed
                // before the fixed suffix; otherwise it is hidden, so a reused row loses an
                // earlier notice.
                if (item.getCommissionDate() != null && !item.getCommissionDate().isEmpty()) {
                    holder.setVisible(R.id.mNoticeTv, true);
                    holder.setText(R.id.mNoticeTv, item.getCommissionDate() + "日前免手续费");
                } else {
                    holder.setVisible(R.id.mNoticeTv, false);
                }

                // Account type codes "1", "2" and "3" each select a label together with its
                // background drawable and text colour. When isBankMasterCard returns "1", codes
                // "2" and "3" get each other's label and style compared with the other two
                // branches, while "1" is unchanged. Any other code sets only the fallback label
                // and leaves the badge background and colour as the row view already had them.
                if (item.getAccountType() != null && !item.getAccountType().isEmpty()) {

                    String masterCard = item.isBankMasterCard();
                    if (masterCard != null && !masterCard.isEmpty()) {
                        if (masterCard.equals("1")) {
                            String typeStr = item.getAccountType();
                            if (typeStr.equals("1")) {
                                typeStr = "对公账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#DE9827"));
                            } else if (typeStr.equals("3")) {
                                typeStr = "对私非法人账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_blue);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#7F8CBE"));
                            } else if (typeStr.equals("2")) {
                                typeStr = "对私法人账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_green);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#53A82D"));
                            } else {
                                typeStr = "未知账户类型";
                            }
                            holder.setText(R.id.mBankType, typeStr);
                        } else {
                            String typeStr = item.getAccountType();
                            if (typeStr.equals("1")) {
                                typeStr = "对公账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#DE9827"));
                            } else if (typeStr.equals("2")) {
                                typeStr = "对私非法人账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_blue);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#7F8CBE"));
                            } else if (typeStr.equals("3")) {
                                typeStr = "对私法人账户";
                                holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_green);
                                holder.setTextColor(R.id.mBankType, Color.parseColor("#53A82D"));
                            } else {
                                typeStr = "未知账户类型";
                            }
                            holder.setText(R.id.mBankType, typeStr);
                        }
                    } else {
                        String typeStr = item.getAccountType();
                        if (typeStr.equals("1")) {
                            typeStr = "对公账户";
                            holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg);
                            holder.setTextColor(R.id.mBankType, Color.parseColor("#DE9827"));
                        } else if (typeStr.equals("2")) {
                            typeStr = "对私非法人账户";
                            holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_blue);
                            holder.setTextColor(R.id.mBankType, Color.parseColor("#7F8CBE"));
                        } else if (typeStr.equals("3")) {
                            typeStr = "对私法人账户";
                            holder.setBackgroundResource(R.id.mBankType, R.drawable.bank_list_item_type_bg_green);
                            holder.setTextColor(R.id.mBankType, Color.parseColor("#53A82D"));
                        } else {
                            typeStr = "未知账户类型";
                        }
                        holder.setText(R.id.mBankType, typeStr);
                    }
                } else {
                    holder.setText(R.id.mBankType, "未知账户类型");
                }

                // Shows at most the last four characters: "6222020012345678" has length 16, so
                // substring(12, 16) gives "5678"; a three-character number such as "123" is shown
                // whole.
                String accountNo = item.getAccountNo();
                if (accountNo != null && !accountNo.isEmpty()) {
                    if (accountNo.length() > 3) {
                        String lastFour = accountNo.substring(accountNo.length() - 4, accountNo.length());
                        holder.setText(R.id.mBankNo, "尾号" + lastFour);
                    } else {
                        holder.setText(R.id.mBankNo, "尾号" + accountNo);
                    }
                } else {
                    holder.setText(R.id.mBankNo, "尾号XXXX");
                }

                // Only a row with a non-empty account number equal to selectedAccountNo gets the
                // selected icon; every other row gets the unselected icon, which also resets
                // reused rows.
                if (accountNo != null && !accountNo.isEmpty()) {
                    if (selectedAccountNo.equals(accountNo)) {
                        holder.setImageResource(R.id.mBankCardSelected, R.drawable.bank_card_selected);
                    } else {
                        holder.setImageResource(R.id.mBankCardSelected, R.drawable.bank_card_unselect);
                    }
                } else {
                    holder.setImageResource(R.id.mBankCardSelected, R.drawable.bank_card_unselect);
                }
            }
        }
    }
}
