/*
 * Binds each product in the fragment's cachedList to one list row, reusing inflated rows through a
 * ViewHolder stored as the view's tag. The adapter keeps no list of its own: count, items and row
 * data are all read live from the fragment, so the fragment must call notifyDataSetChanged after
 * changing cachedList. Binding fills the name, the rate, the period, the total, up to five tag
 * labels, a type icon and a progress circle with its caption. Any exception while binding is
 * logged and swallowed, and the row is returned with whatever fields were set before the failure.
 */
package com.android.liduoduo.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.TextHighlighter;
import com.android.liduoduo.widgets.CircleView;

import java.util.ArrayList;
import java.util.List;

class ProductAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    final ProductLddListFragment fragment;
    RelativeLayout.LayoutParams circleParams;
    private Button newbieButton;
    private RelativeLayout progressLayout;

    /**
     * The circle size comes from the ldd_padding_100 dimension. One LayoutParams object, square on
     * both sides, is built here and applied to every inflated progress circle. The fragment must
     * already be attached to an activity, or getActivity() returns null.
     */
    public ProductAdapter(ProductLddListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        int circlesize = fragment.getActivity().getResources()
                .getDimensionPixelSize(R.dimen.ldd_padding_100);
        circleParams = new RelativeLayout.LayoutParams(circlesize, circlesize);
    }

    /**
     * Maps the numeric level string to an icon: 0, 1, 2 and 3 each pick their own drawable. Any
     * other number leaves the image untouched, so a recycled row keeps its previous icon. A
     * non-numeric string throws NumberFormatException, which the catch in getView absorbs.
     */
    private void setTypeIcon(String type, ImageView imageView) {
        int value = Integer.parseInt(type);
        Logger.warn("jack.log", "-----type is:" + value);
        switch (value) {
        case 0:
            Logger.error("type", "enter new");
            imageView.setImageResource(R.drawable.xinbiao_icon);
            break;
        case 1:
            Logger.error("type", "enter normal");
            imageView.setImageResource(R.drawable.putongbiao_icon);
            break;
        case 2:
            imageView.setImageResource(R.drawable.rexiaobiao_icon);
            break;
        case 3:
            imageView.setImageResource(R.drawable.tuijianbiao_icon);
            break;
        }
    }

    @Override
    public int getCount() {
        return fragment.cachedList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.cachedList.get(position);
    }

    /**
     * The row position doubles as its id, so ids are not stable when cachedList is reordered or
     * cleared.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductModel model = fragment.cachedList.get(position);
        try {
            ViewHolder holder;
            // Child views are looked up only when a new row is inflated. Recycled rows reuse the
            // holder saved with setTag.
            if (convertView == null) {
                holder = new ViewHolder(fragment);
                convertView = inflater.inflate(R.layout.product_list_item, parent, false);

                newbieButton = (Button) convertView.findViewById(R.id.bt_product_xinshou);
                progressLayout = (RelativeLayout) convertView.findViewById(R.id.Rl_product_jinduclcle);

                holder.nameText = (TextView) convertView.findViewById(R.id.product_name_tv);
                holder.rateText = (TextView) convertView.findViewById(R.id.product_lilv_tv);
                holder.periodText = (TextView) convertView.findViewById(R.id.product_qixian_tv);
                holder.totalText = (TextView) convertView.findViewById(R.id.product_zonge_tv);
                holder.progressText = (TextView) convertView.findViewById(R.id.jindu_tv);
                holder.typeImage = (ImageView) convertView.findViewById(R.id.product_type_img);

                holder.progressCircle = (CircleView) convertView.findViewById(R.id.product_jindu_circleview);
                holder.progressCircle.setLayoutParams(circleParams);

                holder.tagText1 = (TextView) convertView.findViewById(R.id.product_biao1_tv);
                holder.tagText2 = (TextView) convertView.findViewById(R.id.product_biao2_tv);
                holder.tagText3 = (TextView) convertView.findViewById(R.id.product_biao3_tv);
                holder.tagText4 = (TextView) convertView.findViewById(R.id.product_biao4_tv);
                holder.tagText5 = (TextView) convertView.findViewById(R.id.product_biao5_tv);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            {
                // The product id stored on the circle is compared further down before the tags and
                // progress are drawn.
                holder.progressCircle.setTag(model.getId());
                holder.nameText.setText(model.getName());

                // A rate that already has a decimal point is shown as is, and a whole number is
                // padded: "12" becomes "12.00%" and "12.5" becomes "12.5%".
                if (model.getRate().contains(".")) {

                    holder.rateText.setText(model.getRate() + "%");
                } else {
                    holder.rateText.setText(model.getRate() + ".00%");

                }

                String qixian;
                // An interest type of "1" shows the cycle in days. Any other value shows the month
                // count in months.
                if (model.getInteresttype().equals("1")) {
                    qixian = model.getCycle() + "天";

                } else {
                    qixian = model.getMonth() + "个月";
                }

                // A rate that is not numeric throws here and ends binding through the catch. For
                // example, "8.5" is below 10 and gets the prefix, while "12" does not.
                if (Double.parseDouble(model.getRate()) >= 10) {
                    holder.periodText.setText(qixian);
                } else {
                    // 对10%以下的数字 添加空格
                    holder.periodText.setText("\t\b" + qixian);
                }
                TextHighlighter.getInstance().highlight(holder.periodText, model.getInitial(), 15,
                        fragment.getResources().getColor(R.color.ldd_btn_red));

                // The progress string is parsed before the branch below, so a bad value skips the
                // tags, icon and progress entirely.
                float jd = Float.parseFloat(model.getJd());

                // This compares the tag set above with the id of the item at this same position.
                if (holder.progressCircle.getTag().equals(fragment.cachedList.get(position).getId())) {
                    Logger.warn("jack.log", "biaotype..:" + model.getBiaoType().size());

                    List<TextView> list = new ArrayList<TextView>();
                    list.add(holder.tagText1);
                    list.add(holder.tagText2);
                    list.add(holder.tagText3);
                    list.add(holder.tagText4);
                    list.add(holder.tagText5);
                    // All five tag slots are hidden first, so a recycled row never shows tags left
                    // over from the product it displayed before.
                    for (TextView textView : list) {
                        textView.setVisibility(View.GONE);
                    }

                    // Tag i fills slot i of the five views. A blank or whitespace-only tag keeps
                    // its slot hidden, but it still uses up that position.
                    for (int i = 0; i < model.getBiaoType().size(); i++) {

                        TextView textView = list.get(i);
                        if (!TextUtils.isEmpty(model.getBiaoType().get(i).trim())) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(model.getBiaoType().get(i));
                        }

                    }

                    setTypeIcon(model.getLevel(), holder.typeImage);

                    // The caption is reset to white on every bind, because only the in-progress
                    // branch switches it to the info colour. Without the reset, a recycled row
                    // would keep that colour.
                    holder.progressText.setTextColor(fragment.getResources().getColor(R.color.white));
                    // The pace code picks the circle state. "2" spins the circle with the settled
                    // label. "1" marks it finished with the repayment label. "0" does the same
                    // when full and otherwise draws the partial progress. Any other code leaves
                    // the circle as it was.
                    if (model.getPace().equals("2")) {
                        Logger.error("jack.log", "结清..:");
                        holder.progressCircle.setSpinning(true);
                        holder.progressText.setText("结清");
                    } else if (model.getPace().equals("0")) {
                        // Progress is checked as text: a value of 100 becomes "100.0", which
                        // contains "100", so it counts as complete.
                        if (("" + jd).contains("100")) {
                            Logger.error("jack.log", "回款..:");
                            holder.progressCircle.setFinished(true);
                            holder.progressText.setText("还款");
                        } else {
                            Logger.error("jack.log", "进度..:");
                            holder.progressCircle.setProgress(jd);
                            holder.progressText.setTextColor(fragment.getResources()
                                    .getColor(R.color.ldd_info_color));
                            // In the partial case the caption shows the value to one decimal
                            // place, followed by a percent sign.
                            holder.progressText.setText(TextHighlighter
                                    .formatOneDecimal(jd + "") + "%");
                        }
                    } else if (model.getPace().equals("1")) {
                        Logger.error("jack.log", "回款..:");
                        holder.progressCircle.setFinished(true);
                        holder.progressText.setText("还款");
                    }

                }

                holder.totalText.setText(model.getTotal() + "元");
            }

        } catch (Exception e) {
            Logger.warn("jack.log", "------------------" + e.toString());
            e.printStackTrace();
        }

        return convertView;
    }

}
