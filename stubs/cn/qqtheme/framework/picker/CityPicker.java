// Stand-in for AndroidPicker's CityPicker: province and city wheels over a built-in table of provinces and main cities; the county is left empty.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;

public class CityPicker extends OptionPicker {
    private static final String CITIES = "北京市:北京市;天津市:天津市;上海市:上海市;重庆市:重庆市;"
            + "河北省:石家庄市,唐山市,保定市,邯郸市;山西省:太原市,大同市,运城市;"
            + "内蒙古自治区:呼和浩特市,包头市,鄂尔多斯市;辽宁省:沈阳市,大连市,鞍山市;吉林省:长春市,吉林市;"
            + "黑龙江省:哈尔滨市,大庆市,齐齐哈尔市;江苏省:南京市,苏州市,无锡市,常州市,南通市;"
            + "浙江省:杭州市,宁波市,温州市,绍兴市;安徽省:合肥市,芜湖市;福建省:福州市,厦门市,泉州市;"
            + "江西省:南昌市,赣州市,九江市;山东省:济南市,青岛市,烟台市,潍坊市;河南省:郑州市,洛阳市;"
            + "湖北省:武汉市,宜昌市,襄阳市;湖南省:长沙市,株洲市,衡阳市;广东省:广州市,深圳市,东莞市,佛山市,珠海市;"
            + "广西壮族自治区:南宁市,柳州市,桂林市;海南省:海口市,三亚市;四川省:成都市,绵阳市;"
            + "贵州省:贵阳市,遵义市,六盘水市,安顺市,毕节市,铜仁市;云南省:昆明市,曲靖市;西藏自治区:拉萨市;"
            + "陕西省:西安市,宝鸡市;甘肃省:兰州市,天水市;青海省:西宁市;宁夏回族自治区:银川市;"
            + "新疆维吾尔自治区:乌鲁木齐市,克拉玛依市;台湾省:台北市;香港特别行政区:香港;澳门特别行政区:澳门";

    public interface OnCityPickListener {
        void onCityPicked(String province, String city, String county);
    }

    private OnCityPickListener onCityPickListener;

    public CityPicker(Activity activity) {
        super(activity);
        for (String entry : CITIES.split(";")) {
            String[] parts = entry.split(":");
            firstOptions.add(parts[0]);
            secondOptions.add(new ArrayList<>(Arrays.asList(parts[1].split(","))));
        }
    }

    public void setSelectedCity(String province, String city, String county) {
        int p = Math.max(firstOptions.indexOf(province), 0);
        setSelectedOption(p, Math.max(secondOptions.get(p).indexOf(city), 0));
    }

    public void setOnCityPickListener(OnCityPickListener listener) {
        onCityPickListener = listener;
    }

    @Override
    protected void onSubmit(int first, int second) {
        if (onCityPickListener != null) {
            onCityPickListener.onCityPicked(firstOptions.get(first), secondOptions.get(first).get(second), "");
        }
    }
}
