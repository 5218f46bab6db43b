/*
 * A sign-in calendar for the current month that is built once, in init, from the device clock. A
 * GridView adapter lays out weekday headers followed by day numbers offset by the weekday of the
 * 1st. After setSignData, days whose bean matches the day and month show an image instead of their
 * number. The month field is shared by the view and its inner adapter, and its value is 1-based.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lannelix.moeet.Bean.SignInBean;
import com.lannelix.moeet.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyCalendarSignView extends LinearLayout {
    private int month;
    private Context context;
    private GridView gridView;
    private CalendarAdapter adapter;
    private List<SignInBean> signData;

    public MyCalendarSignView(Context context) {
        super(context);
        init(context);
    }

    public MyCalendarSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCalendarSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.calendar_sign_layout, this, true);

        gridView = itemView.findViewById(R.id.grid_view);
        TextView yearMonthTv = itemView.findViewById(R.id.year_month_tv);

        //当前年月
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added for display and for comparison with the
        // beans' month strings; the calls below subtract it again.
        month = ca.get(Calendar.MONTH) + 1;


        yearMonthTv.setText(year + "年" + month + "月");

        Date firstDay = getFirstDay(year, (month - 1));
        Date lastDay = getLastDay(year, (month - 1));
        // The result is the month's length minus one, so a 31-day month gives 30. The adapter's
        // bounds check adds 2 to make up for this.
        int top_num = lastDay.getDate() - firstDay.getDate();
        // Field 7 is Calendar.DAY_OF_WEEK, so this gives 1 for Sunday through 7 for Saturday.
        int firstWeekday = TimeUtils.getValueByCalendarField(firstDay, 7);
        adapter = new CalendarAdapter(this.context, top_num, firstWeekday);
        gridView.setAdapter(adapter);
    }

    /**
     * 获取月的第一天
     *
     * @param year  需要查询的年
     * @param month 需要查询的月
     * @return 月的第一天Date类型
     */
    public static Date getFirstDay(Integer year, Integer month) {
        // A null year or month falls back to the current one. The month is 0-based, and the time
        // of day stays as the current time.
        Calendar cal = Calendar.getInstance();

        if (year == null) {
            year = cal.get(Calendar.YEAR);
        }
        if (month == null) {
            month = cal.get(Calendar.MONTH);
        }

        cal.set(year, month, 1);//一个月中的第一天

        return cal.getTime();
    }

    /**
     * 获取月的最后一天
     *
     * @param year  需要查询的年
     * @param month 需要查询的月
     * @return 月的最后一天Date类型
     */
    public static Date getLastDay(Integer year, Integer month) {
        Calendar cal = Calendar.getInstance();

        if (year == null) {
            year = cal.get(Calendar.YEAR);
        }
        if (month == null) {
            //注意月份是从 0 开始的,所以不用减1
            month = cal.get(Calendar.MONTH);
        }

        cal.set(year, month, 1);
        // roll wraps within the month without changing it, so stepping back from day 1 lands on
        // the last day. For February 2024 this gives the 29th.
        cal.roll(Calendar.DAY_OF_MONTH, -1);//一个月中的最后一天

        return cal.getTime();
    }

    /**
     * Stores the list by reference and asks the grid to redraw, so marks show up without
     * rebuilding the adapter.
     */
    public void setSignData(List<SignInBean> signData) {
        this.signData = signData;
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public class CalendarAdapter extends BaseAdapter implements View.OnClickListener {

        private final int daysInMonth;
        private final int firstWeekday;
        private final Context context;

        public CalendarAdapter(Context context, int days, int weekday) {
            this.daysInMonth = days;
            this.firstWeekday = weekday;
            this.context = context;

        }

        @Override
        public int getCount() {
            // Seven weekday header cells, Sunday first, followed by 42 day cells, which is enough
            // for six weeks.
            return 7 * 7;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            private TextView dayText;
            private ImageView dayImage;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder vh = new ViewHolder();
            if (view == null) {
                //不是重用的
                view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
                vh.dayText = view.findViewById(R.id.text);
                vh.dayImage = view.findViewById(R.id.image);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            if (position == 0) {
                vh.dayText.setText("日");
            } else if (position == 1) {
                vh.dayText.setText("一");
            } else if (position == 2) {
                vh.dayText.setText("二");
            } else if (position == 3) {
                vh.dayText.setText("三");
            } else if (position == 4) {
                vh.dayText.setText("四");
            } else if (position == 5) {
                vh.dayText.setText("五");
            } else if (position == 6) {
                vh.dayText.setText("六");
            } else {
                // For a month starting on Sunday, the day number is position minus 6, and it is
                // drawn while it stays at most the month's last day.
                if (firstWeekday == 1) {
                    if (firstWeekday + (position - 7) < daysInMonth + 2) {
                        boolean isToday = false;
                        if (signData != null && signData.size() > 0) {
                            for (int i = 0; i < signData.size(); i++) {
                                // Integer.parseInt throws NumberFormatException if a bean's day or
                                // month string is not numeric. The month must match as well, so
                                // beans from other months are not marked.
                                if (Integer.parseInt(signData.get(i).getDay()) == firstWeekday + (position - 7)
                                        && Integer.parseInt(signData.get(i).getMonth()) == month) {
                                    isToday = true;
                                }
                            }
                        }
                        if (isToday) {
                            vh.dayImage.setVisibility(View.VISIBLE);
                            vh.dayText.setVisibility(View.GONE);
                        } else {
                            vh.dayImage.setVisibility(View.GONE);
                            vh.dayText.setVisibility(View.VISIBLE);
                            vh.dayText.setText((position - 7) + firstWeekday + "");
                        }
                    }
                } else if (firstWeekday > 1) {
                    // The leading firstWeekday - 1 cells stay blank. For a 30-day month starting
                    // on Wednesday (4), cells 7 to 9 are blank, cell 10 is day 1, cell 39 is day
                    // 30, and cell 40 fails the check because 31 is not below 29 + 2.
                    if (position - 7 < firstWeekday - 1) {
                        vh.dayText.setText("");//填充空缺数据占位
                    } else if (position - 7 - firstWeekday + 2 < daysInMonth + 2) {
                        boolean isToday = false;
                        if (signData != null && signData.size() > 0) {
                            for (int i = 0; i < signData.size(); i++) {
                                if (Integer.parseInt(signData.get(i).getDay()) == position - 7 - firstWeekday + 2
                                        && Integer.parseInt(signData.get(i).getMonth()) == month) {
                                    isToday = true;
                                }
                            }
                        }
                        if (isToday) {
                            vh.dayImage.setVisibility(View.VISIBLE);
                            vh.dayText.setVisibility(View.GONE);
                        } else {
                            vh.dayImage.setVisibility(View.GONE);
                            vh.dayText.setVisibility(View.VISIBLE);
                            vh.dayText.setText((position - 7 - firstWeekday + 2) + "");
                        }
                    } else {
                        vh.dayText.setText("");
                    }
                }
            }
            return view;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
