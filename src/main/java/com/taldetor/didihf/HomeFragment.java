/*
 * Shows the home screen: an automatically paging banner of two fixed images above a list of five
 * feed entries, each made of an image, a title and a link. getData turns the parallel static
 * arrays into Feed objects, and onCreateView binds them to the list through a QuickAdapter.
 * Tapping a row or a banner starts FeedDetailActivity with a "url" and a "title" extra. The view
 * fields are injected after inflation and reset in onDestroyView. Banner paging runs between
 * onStart and onStop.
 */
package com.taldetor.didihf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Keys for the optional argument bundle read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Left package-private so that the generated HomeFragment$$ViewInjector can assign the slider
     * and the list directly.
     */
    @InjectView(R.id.slider)
    SliderLayout slider;
    @InjectView(R.id.main_lv)
    ListView mainLv;

    /**
     * The image, title and link arrays are read in parallel by getData(), so entry i of each
     * describes the same feed item and all three must keep the same length and order.
     */
    private static final int[] IMAGE_ID_ARRAY = {
            R.drawable.one,
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
    };
    private static final String[] TITLE_ARRAY = {
            "小李子都获奥斯卡了，你还在等什么？",
            "【恭喜】收到这份邀请函，预示你好运将至！",
            "【真实案例】从链家事件看买房用户如何避开这些坑",
            "示例家园，找房就是爽爽爽！",
            "离别，另一种乡愁"
    };
    private static final String[] URL_ARRAY = {
            "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=402100957&idx=1&sn=daa90e43d9c2623094b6c96f1c578405&scene=4#wechat_redirect",
            "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=401996761&idx=1&sn=831fa00cb266988115b5acccaf101ed6&scene=0#wechat_redirect",
            "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=401956221&idx=1&sn=8ee2f86a2bf1ed2690ded2c246d697b9&scene=0#wechat_redirect",
            "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=400320817&idx=1&sn=505e34154db5d791af9bcd4f070d6955&scene=1&srcid=1116Qz5ef6PoU4QuRCMx6yWo&from=singlemessage&isappinstalled=0#wechat_redirect",
            "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=401800294&idx=1&sn=ec3893b6df3aa412edb723cb5fd95eda&scene=4#wechat_redirect"
    };
    /**
     * Only indexes 0 and 1 are used, each by its own slider view in onCreateView, so a third image
     * shows nothing unless another slider view is created for it.
     */
    private static final int[] BANNER_ID_ARRAY = {
            R.drawable.banner1,
            R.drawable.banner2
    };

    /**
     * Built in onCreateView from a fresh getData() list each time the view is created.
     */
    private QuickAdapter<Feed> adapter;
    private String mParam1;
    private String mParam2;



    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The fragment manager re-creates fragments through this no-argument constructor when state is
     * restored, so it must stay public and must not be removed.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance() sets no arguments, so both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before mainLv and slider are used below, because until then both fields are
        // null.
        ButterKnife.inject(this, view);
        // QuickAdapter calls convert once per visible row, passing that row's Feed, which sets the
        // row's image and title from the feed.
        adapter = new QuickAdapter<Feed>(getActivity(), R.layout.item, getData()) {
            @Override
            protected void convert(BaseAdapterHelper helper, Feed item) {
                helper.setImageResource(R.id.item_img, item.getImg_id())
                        .setText(R.id.item_title, item.getTitle());
            }
        };
        mainLv.setAdapter(adapter);
        // A tap reads the Feed at the tapped position and passes its url and title to
        // FeedDetailActivity. For example, tapping the first row sends TITLE_ARRAY[0] and
        // URL_ARRAY[0].
        mainLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = ((Feed) parent.getItemAtPosition(position)).getUrl();
                String title = ((Feed) parent.getItemAtPosition(position)).getTitle();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.setClass(getActivity(), FeedDetailActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // The first banner shows banner1, and a tap opens a fixed link whose title and URL equal
        // the fourth feed entry. These are separate literals, so editing the arrays does not
        // change the banner.
        DefaultSliderView defaultSliderView1 = new DefaultSliderView(getActivity());
        defaultSliderView1
                .image(BANNER_ID_ARRAY[0]);
        defaultSliderView1.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=400320817&idx=1&sn=505e34154db5d791af9bcd4f070d6955&scene=1&srcid=1116Qz5ef6PoU4QuRCMx6yWo&from=singlemessage&isappinstalled=0#wechat_redirect");
                intent.putExtra("title", "示例家园，找房就是爽爽爽！");
                intent.setClass(getActivity(), FeedDetailActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // The second banner shows banner2, and its title literal matches the second feed entry.
        DefaultSliderView defaultSliderView2 = new DefaultSliderView(getActivity());
        defaultSliderView2
                .image(BANNER_ID_ARRAY[1]);
        defaultSliderView2.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzAwMzY0MDQ4MQ==&mid=401996761&idx=1&sn=831fa00cb266988115b5acccaf101ed6&scene=4#wechat_redirect");
                intent.putExtra("title", "【恭喜】收到这份邀请函，预示你好运将至！");
                intent.setClass(getActivity(), FeedDetailActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Slides are shown in the order they are added, so banner1 comes first.
        slider.addSlider(defaultSliderView1);
        slider.addSlider(defaultSliderView2);
        return view;
    }

    /**
     * Builds one Feed per entry of IMAGE_ID_ARRAY, which gives five, taking the title and URL at
     * the same index. A title or URL array shorter than the image array throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<Feed> getData() {
        List<Feed> list = new ArrayList<>();
        for (int i = 0; i < IMAGE_ID_ARRAY.length; i++) {
            Feed feed = new Feed();
            feed.setImg_id(IMAGE_ID_ARRAY[i]);
            feed.setTitle(TITLE_ARRAY[i]);
            feed.setUrl(URL_ARRAY[i]);
            list.add(feed);
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields once the view hierarchy is gone, so the fragment instance
        // no longer holds the destroyed views.
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the banner's automatic paging that onStop stopped.
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // Stopping paging here pairs with startAutoCycle in onStart, so the banner does not keep
        // paging while the fragment is not visible.
        slider.stopAutoCycle();
        super.onStop();
    }
}
