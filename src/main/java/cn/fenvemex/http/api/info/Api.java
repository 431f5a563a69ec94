package cn.fenvemex.http.api.info;

import cn.fenvemex.entity.InfoEntity;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * api
 */
public interface Api {
    /**
     * 列表
     *
     * @param body 参数
     * @return root
     */
    @POST("m/v6/api/sysinformation/SysInformationlist")
    Observable<Root<List<InfoEntity>>> list(@Body RequestBody body);

    /**
     * 详情
     *
     * @param body 参数
     * @return root
     */
    @POST("m/v6/api/sysinformation/SysInformationcontent")
    Observable<Root<InfoEntity>> content(@Body RequestBody body);
}
