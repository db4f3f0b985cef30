/*
 * Implements Api by forwarding each call, with the same arguments in the same order, to the Api
 * object that HttpService.instance().getApi() returns. It hands back that object's Observable
 * unchanged. get() supplies one lazily created shared instance held in a static field. No method
 * adds headers, retries, caching or error handling, so the request shape and any failure come from
 * the delegate alone. Apart from that instance nothing is stored, so calls need no particular
 * order.
 */
package com.tortelin.blt.network;

import com.tortelin.blt.base.BaseModel;
import com.tortelin.blt.model.IsCollectModel;
import com.tortelin.blt.model.RightModel;

import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public class ApiImp implements Api {
    /**
     * Shared by every caller of get(); it stays null until the first call.
     */
    private static ApiImp mApiImp;


    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * class declares no constructor, so new ApiImp() elsewhere would make a separate object; get()
     * is the shared path.
     */
    public static ApiImp get() {
        if (mApiImp == null) {
            mApiImp = new ApiImp();
        }
        return mApiImp;
    }

    /**
     * Looks up the delegate anew on every call rather than caching it, so each request uses
     * whatever HttpService.instance() returns at that moment.
     */
    private Api genApi() {
        return HttpService.instance().getApi();
    }


    @Override
    public rx.Observable<BaseModel> register(String userName, String phone, String pwd, String qq) {
        // Sends a POST to member/register with UserName, Phone, Password and QQ as form fields,
        // taken in this argument order.
        return genApi().register(userName, phone, pwd, qq);
    }

    @Override
    public rx.Observable<BaseModel> login(String LoginName, String Password) {
        // Sends a form POST to member/loginOn with LoginName and Password and no Authorization
        // header.
        return genApi().login(LoginName, Password);
    }

    @Override
    public rx.Observable<BaseModel> updateForget(String Phone, String NewPassword) {
        // Sends a form PATCH to member/updateForget with Phone and NewPassword and no token.
        return genApi().updateForget(Phone, NewPassword);
    }

    @Override
    public rx.Observable<BaseModel> sendSms(@Field("phone") String phone) {
        // Java does not carry parameter annotations between an interface and its implementation,
        // so the @Field on this parameter has no effect here; Api's @Query decides that phone goes
        // out as a query value on GET sms.
        return genApi().sendSms(phone);
    }

    @Override
    public Observable<BaseModel> info(String Authorization) {
        // Sends GET member/info with the token as the Authorization header.
        return genApi().info(Authorization);
    }

    @Override
    public Observable<RightModel> authority(@Header("Authorization") String Authorization) {
        // Unlike most calls here it yields a RightModel rather than a BaseModel, from GET
        // member/authority.
        return genApi().authority(Authorization);
    }

    @Override
    public Observable<BaseModel> updatePicture(@Header("Authorization") String Authorization,
                                               @Field("Picture") String Picture) {
        // The token goes in the header and Picture as a string form field of a PATCH to
        // member/updatePicture.
        return genApi().updatePicture(Authorization, Picture);
    }

    @Override
    public Observable<BaseModel> updateName(@Header("Authorization") String Authorization,
                                            @Field("UserName") String UserName) {
        // Sends a PATCH to member/updateName with UserName as a form field.
        return genApi().updateName(Authorization, UserName);
    }

    @Override
    public Observable<BaseModel> updateSex(@Header("Authorization") String Authorization,
                                           @Field("Sex") int Sex) {
        // Sex is an int form field that is forwarded without any range check.
        return genApi().updateSex(Authorization, Sex);
    }

    @Override
    public Observable<BaseModel> updateBirthDay(@Header("Authorization") String Authorization,
                                                @Field("BirthDay") String BirthDay) {
        return genApi().updateBirthDay(Authorization, BirthDay);
    }

    @Override
    public Observable<BaseModel> updatePassword(@Header("Authorization") String Authorization,
                                                @Field("OldPassword") String OldPassword,
                                                @Field("NewPassword") String NewPassword) {
        // OldPassword comes before NewPassword. Both are strings, so swapping the two arguments
        // would still compile.
        return genApi().updatePassword(Authorization, OldPassword, NewPassword);
    }

    @Override
    public rx.Observable<BaseModel> news(@Header("Authorization") String Authorization,
                                         @Query("type") int type,
                                         @Query("pageNo") int pageNo,
                                         @Query("limit") int limit) {
        // Adds type, pageNo and limit as query values on GET news. Paging values pass through
        // unchecked, so 0 or a negative number reaches the server exactly as given.
        return genApi().news(Authorization, type, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> searchNews(@Header("Authorization") String Authorization,
                                               @Query("key") String key,
                                               @Query("pageNo") int pageNo,
                                               @Query("limit") int limit) {
        // Sends GET news/search/ with key, pageNo and limit as query values.
        return genApi().searchNews(Authorization, key, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> hot(@Header("Authorization") String Authorization) {
        // Sends GET news/hot with only the token.
        return genApi().hot(Authorization);
    }

    @Override
    public rx.Observable<IsCollectModel> isCollection(@Header("Authorization") String Authorization,
                                                      String id) {
        // Yields an IsCollectModel. The id parameter has no annotation here; it still fills the
        // news/isCollection/{id} path through Api's @Path.
        return genApi().isCollection(Authorization, id);
    }

    @Override
    public rx.Observable<BaseModel> columnpic(@Header("Authorization") String Authorization,
                                              @Query("type") int type) {
        // Sends GET columnpic with type as a query value.
        return genApi().columnpic(Authorization, type);
    }

    @Override
    public rx.Observable<BaseModel> feedback(@Header("Authorization") String Authorizatio,
                                             @Field("Content") String Content) {
        // Sends a form POST to feedback with Content.
        return genApi().feedback(Authorizatio, Content);
    }

    @Override
    public rx.Observable<BaseModel> collection(@Header("Authorization") String Authorizatio,
                                               @Field("NewsId") String NewsId) {
        // Sends a form POST to collection with NewsId; cancelCollect undoes it by path.
        return genApi().collection(Authorizatio, NewsId);
    }

    @Override
    public rx.Observable<BaseModel> cancelCollect(String Authorization, String id) {
        // Sends DELETE collection/cancel/{newsId}, with id filling the path segment.
        return genApi().cancelCollect(Authorization, id);
    }

    @Override
    public rx.Observable<BaseModel> advisor(@Header("Authorization") String Authorization,
                                            @Query("pageNo") int pageNo,
                                            @Query("limit") int limit) {
        // Pages through GET advisor using pageNo and limit.
        return genApi().advisor(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> advisorHot(@Header("Authorization") String Authorization) {
        // Sends GET advisor/hot with the token only.
        return genApi().advisorHot(Authorization);
    }

    @Override
    public rx.Observable<BaseModel> broadcastHot(@Header("Authorization") String Authorization) {
        // Sends GET broadcast/hot with the token only.
        return genApi().broadcastHot(Authorization);
    }

    @Override
    public rx.Observable<BaseModel> broadcast(@Header("Authorization") String Authorization,
                                              @Query("pageNo") int pageNo,
                                              @Query("limit") int limit) {
        // Sends GET broadcast with the paging query values.
        return genApi().broadcast(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> broadcastBanner(@Header("Authorization") String Authorization) {
        // Sends GET broadcast/banner with the token only.
        return genApi().broadcastBanner(Authorization);
    }

    @Override
    public rx.Observable<RightModel> broadcastAuthority(@Header("Authorization") String Authorization) {
        // The second call that returns RightModel, from GET broadcast/authority.
        return genApi().broadcastAuthority(Authorization);
    }

    @Override
    public rx.Observable<BaseModel> broadcastDetail(@Header("Authorization") String Authorization,
                                                    @Query("broadcastId") String broadcastId,
                                                    @Query("pageNo") int pageNo,
                                                    @Query("limit") int limit) {
        // Sends GET broadcast/detail with broadcastId, pageNo and limit as query values, in that
        // argument order.
        return genApi().broadcastDetail(Authorization, broadcastId, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> concern(@Header("Authorization") String Authorization,
                                            @Field("AdvisorId") String AdvisorId) {
        // The two concern overloads differ by parameter types. This (String, String) form sends a
        // form POST with AdvisorId, while the (String, int, int) form below lists concerns by GET.
        // Passing a String id selects this one.
        return genApi().concern(Authorization, AdvisorId);
    }

    @Override
    public rx.Observable<BaseModel> concern(@Header("Authorization") String Authorization,
                                            @Query("pageNo") int pageNo,
                                            @Query("limit") int limit) {
        // Sends GET concern, paged by pageNo and limit.
        return genApi().concern(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> advisorDetail(@Header("Authorization") String Authorization,
                                                  @Path("id") String id) {
        // Sends GET advisor/{id}, which shares the advisor path root with the list call and puts
        // id in a path segment.
        return genApi().advisorDetail(Authorization, id);
    }

    @Override
    public rx.Observable<BaseModel> cancelConcern(@Header("Authorization") String Authorization,
                                                  @Path("Id") String Id) {
        // Sends DELETE concern/{Id}, the reverse of the form POST concern overload.
        return genApi().cancelConcern(Authorization, Id);
    }

    @Override
    public rx.Observable<BaseModel> question(@Header("Authorization") String Authorization,
                                             @Field("BroadcastId") String BroadcastId,
                                             @Field("Question") String Question) {
        // Sends a form POST to question with BroadcastId and then Question. Both are strings, so
        // their order must be kept.
        return genApi().question(Authorization, BroadcastId, Question);
    }

    @Override
    public rx.Observable<BaseModel> questionBroadcast(@Header("Authorization") String Authorization,
                                                      @Query("broadcastId") String broadcastId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("limit") int limit) {
        // Sends GET question/broadcast with broadcastId and paging values.
        return genApi().questionBroadcast(Authorization, broadcastId, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> questionDetail(@Header("Authorization") String Authorization,
                                                   @Path("id") String id) {
        // Sends GET question/detail/{id}.
        return genApi().questionDetail(Authorization, id);
    }


    @Override
    public rx.Observable<BaseModel> unansweredList(@Header("Authorization") String Authorization,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("limit") int limit) {
        // Sends GET question/my/unanswered, paged; answeredList mirrors it with
        // question/my/answered.
        return genApi().unansweredList(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> answeredList(@Header("Authorization") String Authorization,
                                                 @Query("pageNo") int pageNo,
                                                 @Query("limit") int limit) {
        return genApi().answeredList(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> stockSearch(String userId, String key) {
        // Sends GET stock/search/ with a userId query value instead of an Authorization header.
        return genApi().stockSearch(userId, key);
    }

    @Override
    public rx.Observable<BaseModel> stockConcern(@Header("Authorization") String Authorization,
                                                 @Path("pageNo") int pageNo,
                                                 @Path("limit") int limit) {
        // Forwards to GET stock/concern. How pageNo and limit are encoded is set by Api's
        // declaration, not by the annotations on these parameters.
        return genApi().stockConcern(Authorization, pageNo, limit);
    }

    @Override
    public rx.Observable<BaseModel> stock(@Header("Authorization") String Authorization,
                                          @Field("FullCode") String FullCode) {
        // A form POST to stock with FullCode adds a concern; cancelStock removes it through DELETE
        // stock/{id}.
        return genApi().stock(Authorization, FullCode);
    }

    @Override
    public rx.Observable<BaseModel> stockDetail(@Query("userId") String userId,
                                                @Query("code") String code) {
        // Sends GET stock with userId and code as query values and no token. It shares the stock
        // path with the POST above and is told apart by HTTP method.
        return genApi().stockDetail(userId, code);
    }

    @Override
    public rx.Observable<BaseModel> cancelStock(@Header("Authorization") String Authorization,
                                                String id) {
        // Sends DELETE stock/{id}, with id filling the path.
        return genApi().cancelStock(Authorization, id);
    }

    @Override
    public rx.Observable<BaseModel> collectionList(@Header("Authorization") String Authorization,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("limit") int limit) {
        // Sends GET collection, paged, to list the items that collection() adds.
        return genApi().collectionList(Authorization, pageNo, limit);
    }

}
