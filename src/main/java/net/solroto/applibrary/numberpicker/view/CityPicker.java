/*
 * Three linked wheels pick a province, a city in it and a region in that city, all read from the
 * allcity.json asset. init() parses the asset into listP, fills each wheel with the first entry's
 * children, and installs listeners. Settling the province wheel rebuilds the city and region
 * wheels, and settling the city wheel rebuilds the region wheel. The listeners store the settled
 * positions in the index fields; the code getters walk listP with those indices, while the name
 * getters read each wheel's shown text.
 */
package net.solroto.applibrary.numberpicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.solroto.applibrary.R;
import net.solroto.applibrary.numberpicker.entity.City;
import net.solroto.applibrary.numberpicker.entity.Province;
import net.solroto.applibrary.numberpicker.entity.Region;

import org.haitao.common.utils.FileUtils;

public class CityPicker extends LinearLayout {

    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    private ScrollerNumberPicker counyPicker;

    /**
     * 所有省
     */
    protected ArrayList<String> mProvinceDatas;
    /**
     * 当前省的市
     */
    protected ArrayList<String> mCityDatas;
    /**
     * 当前市的区
     */
    protected ArrayList<String> mRegionDatas;


    //省份
    private int provinceIndex=0;
    //城市
    private int cityIndex=0;

    /**
     * The three indices change only in the wheels' endSelect callbacks and are reset to 0 whenever
     * a parent wheel settles, keeping them a path into listP that matches the wheels.
     */
    private int regionIndex=0;

    public CityPicker(Context context) {
        super(context);

        init();
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);

        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);


        mProvinceDatas = new ArrayList<>();
        // listP first holds an empty list from its field initializer, which runs before this
        // constructor body calls init(), and is replaced here by the parsed asset.
        listP = JSON.parseArray(FileUtils.readFileFromAssets(getContext(), "allcity.json"), Province.class);
        //province
        for (Province p : listP) {
            mProvinceDatas.add(p.getName());
        }
        //默认加载的省
        provincePicker.setData(mProvinceDatas);
        provincePicker.setDefault(0);


        //city
        mCityDatas = new ArrayList<>();
        // The city and region wheels start on province 0 and its city 0; an empty province list
        // makes listP.get(0) throw IndexOutOfBoundsException.
        for (City c : listP.get(0).getCitys()) {
            mCityDatas.add(c.getName());
        }
        //默认加载的市
        cityPicker.setData(mCityDatas);
        cityPicker.setDefault(0);

        //couny
        mRegionDatas = new ArrayList<>();
        for (Region c : listP.get(0).getCitys().get(0).getRegions()) {
            mRegionDatas.add(c.getName());
        }
        //默认加载的县
        counyPicker.setData(mRegionDatas);
        counyPicker.setDefault(0);



        //省份的listener
        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Example: settling on province 2 rebuilds the city list from listP.get(2), puts
                // the city wheel on 0, and refills the regions from that province's first city,
                // since cityIndex has just been reset to 0.
                provinceIndex=id;
                //设置城市的
                mCityDatas = new ArrayList<>();
                for (City c : listP.get(id).getCitys()) {
                    mCityDatas.add(c.getName());
                }
                cityPicker.setData(mCityDatas);
                cityPicker.setDefault(0);

                cityIndex=0;
                regionIndex=0;
                //设置区域的
                mRegionDatas = new ArrayList<>();
                for (Region c : listP.get(provinceIndex).getCitys().get(cityIndex).getRegions()) {
                    mRegionDatas.add(c.getName());
                }
                //默认加载的县
                counyPicker.setData(mRegionDatas);
                counyPicker.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        //市的listener
        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                mRegionDatas = new ArrayList<>();
                // Rebuilds only the regions, under the province last reported by the province
                // wheel, and resets regionIndex to match the region wheel put back on 0.
                cityIndex=id;
                for (Region c : listP.get(provinceIndex).getCitys().get(id).getRegions()){
                    mRegionDatas.add(c.getName());
                }
                counyPicker.setData(mRegionDatas);
                counyPicker.setDefault(0);

                regionIndex=0;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                regionIndex=id;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


    }






    List<Province> listP = new ArrayList<>();

    //获取省的名称
    public  String  getPovinceStr(){
          // Names come from the wheels, and codes come from listP via the stored indices, so both
          // rely on the wheel lists having been built from the same listP entries.
          return provincePicker.getSelectedText();
    }

    public String getCityStr(){
        return  cityPicker.getSelectedText();
    }

    public String getCounyStr(){
        return counyPicker.getSelectedText();
    }
    //省code
    public String getPovinceCode(){
        return listP.get(provinceIndex).getCode();
    }
    //市code
    public  String getCityCode(){
        return listP.get(provinceIndex).getCitys().get(cityIndex).getCode();
    }


    public  String getCounyCode(){
        // Walks province, city and region by index; a city whose region list is empty makes
        // get(regionIndex) throw IndexOutOfBoundsException.
        return  listP.get(provinceIndex).getCitys().get(cityIndex).getRegions().get(regionIndex).getCode();
    }



}
