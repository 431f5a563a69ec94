/*
 * Declares two Retrofit POST endpoints under the jrflqk path, both taking a prebuilt request body
 * and replying inside Root: one returns the left-side DictionaryEntity filter entries, the other a
 * search page wrapped in CommonResultListResp.
 */
package cn.fenvemex.http.api.periodical_thesis;

import cn.fenvemex.entity.DictionaryEntity;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.resp.CommonResultListResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Api {

    @POST(value = "m/v6/api/jrflqk/leftclusterNew")
    Observable<Root<List<DictionaryEntity>>> leftcluster(@Body() RequestBody body);

    @POST(value = "m/v6/api/jrflqk/searchdata")
    Observable<Root<CommonResultListResp<PeriodicalThesisSearchResp>>> search(@Body RequestBody body);
}
