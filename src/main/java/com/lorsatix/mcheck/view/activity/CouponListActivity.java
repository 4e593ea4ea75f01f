/*
 * Shows one seminar's coupon box as a list and lets the user redeem unused coupons. The list comes
 * from the "couponList" intent extra or, when that is absent, from a GET_COUPON_LIST request made
 * by onRefresh, whose response replaces both the list and the adapter. Tapping an item stores it
 * in the coupon field and, if it is unused, asks for confirmation. Confirming calls callUseCoupon,
 * and the USED_COUPON response marks that stored coupon as used. seminarId and domainId from the
 * intent go into both requests.
 */
package com.lorsatix.mcheck.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lorsatix.mcheck.R;
import com.lorsatix.mcheck.api.ApiExecuteManager;
import com.lorsatix.mcheck.api.ApiResponseCallback;
import com.lorsatix.mcheck.model.Coupon;
import com.lorsatix.mcheck.model.Seminar;
import com.lorsatix.mcheck.type.ApiType;
import com.lorsatix.mcheck.view.BaseActivity;
import com.lorsatix.mcheck.view.activity.adapter.CouponListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 쿠폰함 액티비티
 * 리스트 표시
 *
 */
public class CouponListActivity extends BaseActivity implements ApiResponseCallback,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG                     = "CouponListActivity";

    private SwipeRefreshLayout swipeRefresh;

    private ListView listView;
    private CouponListAdapter listItem;

    private ArrayList<Coupon> couponList;
    /**
     * Coupon last tapped in the list. The USED_COUPON response changes this object, so it must be
     * the same instance the adapter shows for the row to update.
     */
    private Coupon coupon;

    private String registrationId;
    private String seminarId;
    private String domainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);

        // Start with an empty list so the adapter always gets a non-null list, even when the data
        // is fetched by onRefresh.
        couponList = new ArrayList<>();

        Intent intent = getIntent();
        registrationId = intent.getStringExtra("registration_id");
        Serializable extCouponList = intent.getSerializableExtra("couponList");
        // seminarId and domainId are read as Serializable extras and cast to String, so a value of
        // another type under those keys throws ClassCastException.
        seminarId = (String)intent.getSerializableExtra("seminarId");
        domainId = (String)intent.getSerializableExtra("domainId");

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_refresh_coupon_list);
        swipeRefresh.setOnRefreshListener(this);

        // 쿠폰함 리스트 호출
        if(extCouponList != null) {
            couponList = (ArrayList<Coupon>) extCouponList;
        } else {
            // No list was passed in, so fetch it from the server. The adapter created below wraps
            // the empty list until the GET_COUPON_LIST response installs a new one.
            onRefresh();
        }

        listItem = new CouponListAdapter(this, couponList);
        listView = (ListView) findViewById(R.id.listview_coupon_list);
        listView.setAdapter(listItem);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // couponList is read at click time, so after a refresh the position indexes the
                // same list the current adapter was built from.
                coupon = couponList.get(position);
                String couponUseYn = coupon.getCouponUsedYn();
                Log.d(TAG, "## 쿠폰 사용여부 : " + couponUseYn);
                // Only an exact "N" counts as unused; "Y", null or any other value shows the
                // already-used alert instead.
                if("N".equals(couponUseYn)) {
                    String couponName = coupon.getCouponName();
                    String couponType = coupon.getCouponType();
                    String couponId   = coupon.getCouponId();

                    showDialog(context, couponType + " 사용", couponName + getString(R.string.use_coupon_confirm), couponId);
                } else {
                    showAlert(context, "MCheck", getString(R.string.already_used_coupon));
                }
            }
        });

        ImageButton backbutton = (ImageButton) findViewById(R.id.btn_back_coupon);
        backbutton.setOnClickListener(this);

        ImageButton information = (ImageButton) findViewById(R.id.btn_menu_coupon_infomation);
        information.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch(viewId) {
            case R.id.btn_back_coupon: {
                super.onBackPressed();
                break;
            }
            case R.id.btn_menu_coupon_infomation: {
                showAlert(context, "쿠폰사용안내", getString(R.string.coupon_info));
            }
            default: break;
        }
    }

    /**
     * 쿠폰 사용 완료
     * @param couponId
     */
    public void callUseCoupon(String seminarId, String couponId) {
        // Reuses the Coupon model as the request parameters: the seminarId argument, the couponId
        // chosen in the list and the domainId taken from the intent.
        Coupon params = new Coupon();

        params.setSeminarId(seminarId);
        params.setCouponId(couponId);
        params.setDomainId(domainId);

        new ApiExecuteManager(context, this).call(ApiType.USED_COUPON, params);
    }

    @Override
    public void onResponseSuccess(ApiType apiType, String responseBody) {
        super.onResponseSuccess(apiType, responseBody);

        switch(apiType) {
            case GET_COUPON_LIST: {
                // 쿠폰사용 정보 리스트
                couponList = new Gson().fromJson(responseBody, new TypeToken<ArrayList<Coupon>>(){}.getType());

                // A new adapter is built over the parsed list and set on the ListView, so the
                // click listener's couponList and the adapter's data are again the same object.
                listItem = new CouponListAdapter(this, couponList);
                listView = (ListView) findViewById(R.id.listview_coupon_list);
                listView.setAdapter(listItem);

                listItem.notifyDataSetChanged();
                break;
            }
            case USED_COUPON: {
                // 쿠폰 사용완료
                showAlert(context, "MCheck", getString(R.string.use_coupon));
                // Marks the coupon stored at the last tap, not one looked up by couponId, then
                // redraws so the row changes without refetching.
                coupon.setCouponUsedYn("Y");
                listItem.notifyDataSetChanged();
                break;
            }
            default: break;
        }
    }

    @Override
    public void onRefresh() {
        // Requests the list for the seminarId and domainId taken from the intent, using the
        // Seminar model as the parameters.
        Seminar params = new Seminar();

        params.setDomainId(domainId);
        params.setSeminarId(seminarId);

        new ApiExecuteManager(context, this).call(ApiType.GET_COUPON_LIST, params);
        // The refresh indicator is turned off right after the call is made, not in
        // onResponseSuccess.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 다이얼로그 생성
     * @param context
     * @param title
     * @param message
     * @param couponId
     */
    public void showDialog(Context context, String title, String message, final String couponId) {
        // 사용할건지? 물어보기←취소 확인→
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside touch cannot close it. The user must pick confirm,
        // which calls callUseCoupon with the seminarId field, or cancel, which only dismisses.
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // 쿠폰사용 API 호출
                                callUseCoupon(seminarId, couponId);
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        alertDialogBuilder.show();
    }
}
