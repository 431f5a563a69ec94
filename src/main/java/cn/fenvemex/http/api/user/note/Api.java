/*
 * Declares the Retrofit endpoints for user notes: listing notes, listing the entries inside a
 * note, creating or changing a note, and deleting. The two list calls take caller-built bodies.
 * The delete calls send the id as a form field.
 */
package cn.fenvemex.http.api.user.note;

import cn.fenvemex.entity.NoteDetailItem;
import cn.fenvemex.entity.NoteItem;
import cn.fenvemex.http.Root;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * 笔记列表
     */
    @POST("m/v6/api/user/noteslist")
    Observable<Root<List<NoteItem>>> list(@Body RequestBody body);

    /**
     * 笔记内容列表
     */
    @POST("m/v6/api/user/noteinfo")
    Observable<Root<List<NoteDetailItem>>> noteInfoList(@Body RequestBody body);

    /**
     * 修改笔记 新增笔记
     */
    @POST("m/v6/api/user/notemodify")
    Observable<Root<Object>> modify(@Body RequestBody body);

    /**
     * 删除笔记列表
     */
    @FormUrlEncoded
    @POST("m/v6/api/user/notesdeleteitem")
    Observable<Root<Object>> del(@Field("id") String id);

    /**
     * 删除笔记内容
     */
    @FormUrlEncoded
    @POST("m/v6/api/user/notesdeleteitem")
    Observable<Root<Object>> delNoteInfoItem(@Field("id") String id);
}
