/*
 * Supplies item views to the marquee library. For each MarquessBean it inflates view_marquee and
 * puts the bean's message into that layout's tv_content text view.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.qingshuo.R;
import com.quanevan.qingshuo.module.index.bean.MarquessBean;

import com.gongwen.marqueen.MarqueeFactory;

public class MarqueeView2 extends MarqueeFactory<RelativeLayout, MarquessBean> {
    public LayoutInflater inflater;

    public MarqueeView2(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(MarquessBean topMessage) {
        // The layout's root must be a RelativeLayout for this cast. It is inflated without a
        // parent, so layout params declared on the XML root are not applied.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.view_marquee, null);
        TextView mTextview = (TextView) rl.findViewById(R.id.tv_content);
        mTextview.setText(topMessage.getMessage());
        return rl;
    }
}
