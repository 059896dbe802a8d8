/*
 * Uploads an SKU image file as a multipart request and passes the stored image URLs back to a
 * SkuImageView. uploadSkuImage shows the loader; uploadImage then builds the file part and the
 * isBookCategory field and enqueues the call on a Retrofit service that is created lazily on first
 * use. The response is unwrapped from Gson's untyped maps into a SkuImage, which is shown only
 * when both of its URLs are non-empty.
 */
package presenter

import app.checkout.SkuImageView
import app.norvatia.LogSink
import app.service.InventoryService
import app.service.RetrofitClients
import com.google.gson.internal.LinkedTreeMap
import net.dalsafen.pricetarandroid.R
import net.dalsafen.pricetarandroid.model.data.NewErrors
import net.dalsafen.pricetarandroid.model.data.SkuImage
import net.dalsafen.pricetarandroid.model.data.SkuImageResponse
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class SkuImagePresenter(var view: SkuImageView?):
        BasePresenter2<SkuImageView> {

    /**
     * lazy delays building the Retrofit client until the first upload and reuses that one service
     * afterwards.
     */
    private val lazyService = lazy { RetrofitClients.createRetrofit()!!.create(InventoryService::class.java) }

    private fun getService() = lazyService.value

    private fun buildImagePart(path: String): MultipartBody.Part? {
        val fileToUpload = File(path)
        // Integer division by 1024 truncates, so 1536000 bytes logs as 1500KB and a 1023-byte file
        // logs as 0KB.
        LogSink.log("uploadFile: " + (fileToUpload.length()/1024) + "KB")
        // The part is always labelled image/jpeg, whatever the file's actual format.
        val mFile = RequestBody.create(MediaType.parse("image/jpeg"), fileToUpload)
        LogSink.log("uploadFile :" + fileToUpload.name)
        return MultipartBody.Part.createFormData(
                "uploadFile",
                fileToUpload.name,
                mFile
        )
    }

    private fun buildParams(isBookCategory: Boolean): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // The boolean is sent as text: true becomes {isBookCategory="true"}.
        params["isBookCategory"] = isBookCategory.toString()
        return params
    }

    private fun uploadImage(path: String, isBookCategory: Boolean) {
        val params = buildParams(isBookCategory)
        val file = buildImagePart(path) ?: return
        getService()
                .uploadSkuImage(
                        getScreenName(),
                        getTag(),
                        file,
                        params
                )
                .enqueue(object : Callback<SkuImageResponse> {
                    override fun onFailure(call: Call<SkuImageResponse>, t: Throwable) {
                        LogSink.log("onFailure " + t.toString())
                        this@SkuImagePresenter.view?.showError(R.string.error_upload)
                    }

                    override fun onResponse(call: Call<SkuImageResponse>, response: Response<SkuImageResponse>) {
                        this@SkuImagePresenter.view?.hideLoading()

                        if (!response.isSuccessful) {
                            view?.showError(R.string.error_upload)
                            return
                        }
                        val body = response.body() ?: return
                        // On a non-success meta, only the first entry of errors is shown, and that
                        // entry must be a NewErrors.
                        if (!body.meta.isSuccess) {
                            view?.showErrorMessage((body.errors[0] as NewErrors).message_text)
                            return
                        }
                        val res = extractResponse(body)
                        val url = res["url"] as String
                        val url_thumb = res["url_thumb"] as String
                        val image = SkuImage(url, url_thumb);
                        // Both URLs must be non-empty; otherwise the upload ends silently after
                        // the loader has already been hidden.
                        if (image.url.isEmpty() || image.url_thumb.isEmpty()) {
                            return
                        }
                        LogSink.log("success: $body")
                        view?.showImage(image);
                    }
                })
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractResponse(response: SkuImageResponse): LinkedTreeMap<Any, Any> {
        // Gson deserializes untyped JSON objects into LinkedTreeMap. So data is read as a map, and
        // its res entry as a second map that holds url and url_thumb.
        return (response.data as LinkedTreeMap<Any, Any>)["res"] as LinkedTreeMap<Any, Any>
    }

    fun uploadSkuImage(url: String, isBookCategory: Boolean) {
        view?.showLoading()
        uploadImage(url, isBookCategory)
    }

    override fun onDestroy() {
        view = null
    }
}
