/*
 * Declares the HTTP calls the app makes to its backend, as a Retrofit service interface. Every
 * method is a POST whose full address is given per call through its @Url argument, so the caller
 * chooses the endpoint each time. Form-encoded methods send their arguments as named fields.
 * Multipart methods send each RequestBody as a named part plus one unnamed file part. Each method
 * returns a Call that does nothing until the caller executes or enqueues it, and the response body
 * is mapped onto the matching model class.
 */
package space.effect.photo.editor.interfaces;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import space.effect.photo.editor.model.CoinPojo;
import space.effect.photo.editor.model.FbPojo;
import space.effect.photo.editor.model.FeedPojo;
import space.effect.photo.editor.model.FrameListingAppsPojo;
import space.effect.photo.editor.model.FramePojo;
import space.effect.photo.editor.model.ImagePojo;
import space.effect.photo.editor.model.MoreAppPojo;
import space.effect.photo.editor.model.YoutubeModel;

@SuppressWarnings("ALL")
public interface RequestInterface {

    /**
     * Field names are sent exactly as written. Some calls use api_key and others apikey, so each
     * must keep its own spelling to match what the server reads.
     */
    @FormUrlEncoded
    @POST
    Call<FramePojo> framesList(@Url String url, @Field("group_id") String group_id, @Field("app_id") String app_id);


    /**
     * Every text value must already be wrapped in a RequestBody. The file part carries its own
     * name and content type from the MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST
    Call<ImagePojo> postFeed(@Url String url, @Part("user_id") RequestBody user_id, @Part("title") RequestBody title,
                             @Part("api_key") RequestBody api_key, @Part("device_type") RequestBody device_type,
                             @Part("time_zone") RequestBody time_zone, @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST
    Call<FeedPojo> feedList(@Url String url, @Field("api_key") String api_key,
                            @Field("device_type") String device_type, @Field("offset") String offset,
                            @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST
    Call<MoreAppPojo> getApps(@Url String url, @Field("apikey") String api_key);

    /**
     * No fields or parts are declared, so the request carries no parameters and the URL alone
     * selects what is returned.
     */
    @POST
    Call<ImagePojo> getImage(@Url String url);

    @FormUrlEncoded
    @POST
    Call<YoutubeModel> youtubeVideoList(@Url String url, @Field("apikey") String api_key);

    @Multipart
    @POST
    Call<FbPojo> facebookLogin(@Url String url, @Part("facebook_id") RequestBody fbLogin_id,
                            @Part("api_key") RequestBody api_key,
                            @Part("user_email") RequestBody user_email,
                            @Part("user_name") RequestBody user_name,
                            @Part("user_phone") RequestBody user_phone,
                            @Part("device_token") RequestBody device_token,
                            @Part("device_type") RequestBody device_type,
                            @Part("device_unique_id") RequestBody device_unique_id,
                            @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST
    Call<ImagePojo> feedsLike(@Url String url, @Field("post_id") String post_id,
                              @Field("blend_user_id") String blend_user_id,
                              @Field("api_key") String api_key);


    @FormUrlEncoded
    @POST
    Call<ImagePojo> feedsUnLike(@Url String url, @Field("post_id") String post_id, @Field("blend_user_id") String blend_user_id);


    /**
     * The int coins value is sent as its decimal text; for example, 25 becomes the field coins=25.
     */
    @FormUrlEncoded
    @POST
    Call<CoinPojo> userCoins(@Url String url, @Field("apikey") String api_key, @Field("user_name") String user_name,
                             @Field("device_type") String device_type, @Field("device_token") String device_token,
                             @Field("coins") int coins, @Field("device_unique_id") String device_unique_id, @Field("timezone") String timezone);

    @FormUrlEncoded
    @POST
    Call<CoinPojo> updateCoin(@Url String url, @Field("coins") int coin,
                              @Field("device_unique_id") String device_unique_id,
                              @Field("apikey") String api_key);


    @FormUrlEncoded
    @POST
    Call<FrameListingAppsPojo> appsFramesList(@Url String url, @Field("group_id") String group_id, @Field("app_key") String app_key);
}
