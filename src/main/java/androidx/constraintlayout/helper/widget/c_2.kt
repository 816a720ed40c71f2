/*
 * Holds a target object and an integer selector, and when run the selector picks one branch that
 * casts the target to the type it expects and performs a single UI, cache, configuration, media or
 * camera action on it. The instance keeps no state beyond those two fields, so the same class can
 * carry unrelated work wherever a Runnable is accepted. Selectors 0 through 28 have their own
 * branches, and every other value, negative ones included, falls to the last branch. A target
 * whose type doesn't match its branch makes the cast throw ClassCastException out of run.
 */
package androidx.constraintlayout.helper.widget

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.MediaCodec
import android.util.Range
import android.widget.Toast
import base.BaseActivity
import app.bootstrap.ConfigBootstrap
import app.bootstrap.UrlUtils
import app.cache.CacheMeta
import camera.Camera2Controller
import camera.CameraPreview
import camera.CameraUtils
import com.app.message.recovery.dialog.MessageRecoverySyncDialog
import com.app.message.recovery.runnable.ClearInvalidCahceRunnable
import com.app.message.recovery.runnable.DownloadRunnable
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.highlive.live.R
import com.hl.game.garritia.fragment.GarriTiaFragment
import com.hl.legion.viewmodel.LegionSearchViewModel
import com.hl.letter.view.dialog.LetterChatBoxRemindDialog
import com.lorbenix.lmdialogcomponent.LMDialogImpl
import com.valnelor.video.chat.guide.GiftGuidePresenterHolder
import com.valnelor.video.chat.guide.GuideState2
import com.valnelor.video.chat.guide.NewUserSendGiftGuideDialog
import com.lanvitor.rtc.LVRTCEngine
import com.lanvitor.rtc.callback.LVResultCallback1
import util.strings.StringDecoder
import app.dialog.callbacks.DialogRefreshCallback
import app.gift.guide.GuideDismissListener
import app.rentebex.ItemDownloadManager
import encoder.MediaEncoder
import app.fight.ActDialogHandler
import app.window.WindowViewManager
import dialog.listeners.ImageLoadingListener
import app.legion.ui.HandlerCallbackAdapter
import app.legion.AnchoredPopup
import app.chat4.ChatActivity
import ui.room.ItemListPanel
import java.io.File
import java.util.Arrays
import app.topic.ui.LegionDetailsActivity
import logging.LogUtil
import app.login3.LoginResultCallback
import pet.PetPanelView
import report.Reporter
import app.live.room.GuideCondition
import app.homepage.card.AudienceSeatView
import app.dialog8.BottomSheetDialog2
import app.legion.view.SlidingButtonScrollView
import app.util6.StringCodec
import app.callback2.SubscriptionHub
import app.gift5.Tickable
import app.text.StringResolver
import tracking.TrackingSession
import app.util8.FileUtils
import app.util8.ToastCompat

/**
 * Runs one of several deferred actions on [b], chosen by [a].
 */
class c_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                Carousel.a(b as Carousel)
                return
            }
            1 -> {
                val activity = b as ChatActivity
                val view = activity.giftIconRes2Button
                val text = activity.userInfo.userId
                // All builder fields are set before show(), so the popup is built with type 1,
                // this button as its anchor and the chat user's id as its text.
                val builder = AnchoredPopup.PopupBuilder(activity)
                builder.type = 1
                builder.anchor = view
                builder.message = text
                builder.show()
                return
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = b as Function1<Any?, Unit>
                val configBootstrap = ConfigBootstrap.instance
                // The request is sent only while no config is loaded, so runs after a successful
                // load do nothing; the URL is read from UrlUtils at run time and the callback is
                // passed through unchanged.
                if (ConfigBootstrap.config == null) {
                    configBootstrap.log(StringDecoder.decode("", ""))
                    val url = UrlUtils.configUrl
                    configBootstrap.requestUrl(url, false, callback)
                }
                return
            }
            3 -> {
                (b as ConfigBootstrap.StageInfo).setStage(6)
                return
            }
            4 -> {
                AudienceSeatView.updateElapsedTime(b as AudienceSeatView)
                return
            }
            5 -> {
                val messageSendDialog = b as MessageRecoverySyncDialog
                // Metadata is reloaded on the running thread and assigned to syncInfo first; the
                // UI refresh is then posted through mainHandler, so it reads the new value on that
                // handler's thread.
                messageSendDialog.syncInfo = messageSendDialog.dataHelper.loadMeta()
                messageSendDialog.mainHandler.post { messageSendDialog.updateProgressUi() }
                return
            }
            6 -> {
                val cacheCleaner = b as ClearInvalidCahceRunnable
                val cacheManager = cacheCleaner.dataHelper
                var namespace: String? = null
                val indexFile = File(cacheManager.indexFilePath())
                // The index file names the one namespace worth keeping; if it is missing or can't
                // be parsed, namespace stays null and everything below is deleted.
                val currentMeta = CacheMeta.fromJson(cacheManager.readFileText(indexFile))
                if (currentMeta != null) {
                    val expiryDurationSeconds = currentMeta.createdAt
                    val fileTimestamp = currentMeta.size
                    // The namespace is kept only while the elapsed seconds since size, read as a
                    // millisecond timestamp, stay below createdAt; e.g. size 30,000 ms before now
                    // gives 30, which keeps it when createdAt is 60 and drops it when createdAt is
                    // 20.
                    if ((System.currentTimeMillis() - fileTimestamp) / 1000 < expiryDurationSeconds) {
                        namespace = currentMeta.namespace
                    }
                }
                // With no namespace kept, the index file is removed as well.
                if (indexFile.exists() && namespace == null) {
                    indexFile.delete()
                }
                // Every child of the cache directory is deleted recursively unless its name equals
                // the kept namespace; file names are never null, so a null namespace deletes all
                // children.
                val cacheDir = File(cacheManager.cachePath())
                if (cacheDir.isDirectory) {
                    val files = cacheDir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            if (file.name != namespace) {
                                FileUtils.deleteRecursively(file)
                            }
                        }
                    }
                }
                // The same sweep runs on the external directory; listFiles can return null on an
                // I/O error, hence the null check before iterating.
                val externalDir = File(cacheManager.externalPath())
                if (externalDir.isDirectory) {
                    val files = externalDir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            if (file.name != namespace) {
                                FileUtils.deleteRecursively(file)
                            }
                        }
                    }
                }
                // Message 0 is sent only after both sweeps finish, so whatever handles it runs
                // after the deletions.
                cacheCleaner.mainHandler.sendEmptyMessage(0)
                return
            }
            7 -> {
                (b as DownloadRunnable).startDownload()
                return
            }
            8 -> {
                AppEventQueue.e(b as FlushReason)
                return
            }
            9 -> {
                // The nullable cast lets a null target through, and the branch then does nothing.
                val callback = b as SubscriptionHub.Callback?
                if (callback != null) {
                    val codelessCallback = callback as com.facebook.appevents.codeless.c_2
                    val session = codelessCallback.c as TrackingSession?
                    StringResolver.resolve("", "")
                    // A report is sent only when a session is present; the resolve call above runs
                    // either way.
                    if (session != null) {
                        Reporter.report(StringCodec.decode("", ""), StringCodec.decode("", ""))
                    }
                }
                return
            }
            // Selector 10 returns without touching the target.
            10 -> return
            11 -> {
                val garriTiaFragment = b as GarriTiaFragment
                // roomId and activityId are read from the fragment when this runs, not when the
                // runnable was created.
                garriTiaFragment.viewModel.loadData(garriTiaFragment.roomId, garriTiaFragment.activityId)
                return
            }
            12 -> {
                val itemDownloadManager = b as ItemDownloadManager
                val itemDownloadListener = itemDownloadManager.currentItem
                // Only a present current item is touched, and it must also be an ActDialogHandler
                // for the cast to succeed.
                if (itemDownloadListener != null) {
                    (itemDownloadListener as ActDialogHandler).setLoading(false)
                }
                return
            }
            13 -> {
                val legionSearchViewModel = b as LegionSearchViewModel
                // The loading flag is set before the request is made, and the search uses the
                // keyword held at run time.
                legionSearchViewModel.isLoading.set(true)
                legionSearchViewModel.requestSearchPage(legionSearchViewModel.keyword)
                return
            }
            14 -> {
                val dialog = b as LetterChatBoxRemindDialog
                // A dismissed dialog or null history is skipped before size is read, and an empty
                // history is skipped too.
                if (dialog.chatHistory != null && dialog.isShowing) {
                    if (dialog.chatHistory.size() > 0) {
                        // Only the row at position 0 is expanded; a null result for a row that
                        // isn't laid out fails the is check and is ignored.
                        val selectedView = dialog.layoutManager.findViewByPosition(0)
                        if (selectedView is SlidingButtonScrollView) {
                            selectedView.expand()
                        }
                    }
                }
                return
            }
            15 -> {
                val params = b as LoginResultCallback
                val baseActivity = params.owner.activity
                // Loading is dismissed only on a live BaseActivity, and a destroyed or finishing
                // activity is left alone.
                if (baseActivity != null && baseActivity is BaseActivity && !baseActivity.isDestroyed && !params.owner.activity.isFinishing) {
                    (params.owner.activity as BaseActivity).dismissLoading()
                }
                return
            }
            16 -> {
                // The target is cast to BottomSheetDialog2 but used through LMDialogImpl; the
                // parent view's scroll is reset to 0,0, and a missing delegate or parent skips
                // this.
                val dialog: LMDialogImpl = b as BottomSheetDialog2
                val windowDelegate = dialog.windowDelegate
                if (windowDelegate != null) {
                    val viewGroup = windowDelegate.getParentView()
                    viewGroup?.scrollTo(0, 0)
                }
                return
            }
            17 -> {
                val windowViewManager = b as WindowViewManager
                // The view is detached from the cached window's parent before removeEmptyParent
                // runs, so that step sees the parent without this view.
                windowViewManager.cachedWindow.getParentView().removeView(windowViewManager.parentView)
                windowViewManager.removeEmptyParent()
                return
            }
            18 -> {
                val mediaCodec: MediaCodec? = (b as MediaEncoder).codec
                // The codec is started only if the encoder has one; MediaCodec.start needs a
                // configured codec, and an IllegalStateException from it would leave run.
                if (mediaCodec != null) {
                    mediaCodec.start()
                }
                return
            }
            19 -> {
                val refreshCallback = b as DialogRefreshCallback
                // The flash-gifts dialog is shown only when the owner dialog is valid and the
                // flash dialog exists and isn't already showing, so repeated runs don't show it
                // twice.
                if (!refreshCallback.dialog.isInvalid()) {
                    val dialog = refreshCallback.dialog.flashGiftsDialog
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show4()
                    }
                }
                return
            }
            20 -> {
                (b as Tickable).tick()
                return
            }
            21 -> {
                val guideState2 = b as GuideState2
                // All three checks must pass: a condition object exists, it is enabled, and
                // canShow is true; condition is cast to GuideCondition each time it is read.
                if (guideState2.condition != null && (guideState2.condition as GuideCondition).isEnabled() && guideState2.canShow()) {
                    val context = (guideState2.condition as GuideCondition).fragment.context
                    // The presenter holder and the dismiss listener both wrap this guide state, so
                    // the dialog's callbacks report back to it.
                    val presenterHolder = GiftGuidePresenterHolder(guideState2)
                    val guideDialog = NewUserSendGiftGuideDialog(context)
                    guideDialog.listener = presenterHolder
                    guideDialog.dismissListener = GuideDismissListener(guideState2)
                    guideDialog.showGuide()
                    // State moves to 4, 0 right after the guide is shown; condition is then
                    // re-read and null-checked before the fragment is flagged guideShown.
                    guideState2.updateState(4, 0)
                    val condition = guideState2.condition
                    if (condition != null) {
                        (condition as GuideCondition).fragment.guideShown = true
                    }
                }
                return
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val lVResultCallback1 = b as LVResultCallback1<Int>
                // The callback completes at once with result 0.
                lVResultCallback1.onResult(0)
                return
            }
            23 -> {
                val cameraPreview = b as CameraPreview
                cameraPreview.log(StringCodec.decode("", "").toString() + cameraPreview.camera + StringCodec.decode("", "").toString() + cameraPreview.running)
                // The camera and running flag are logged first, and the preview is stopped only
                // when a camera exists and running is true.
                if (cameraPreview.camera != null) {
                    try {
                        if (cameraPreview.running) {
                            // The preview texture is cleared with true, null before stopPreview,
                            // and running is set false only after stopPreview returns, so an
                            // exception leaves it true.
                            cameraPreview.setPreviewTexture(true, null)
                            LogUtil.debug(CameraPreview.TAG, StringCodec.decode("", ""))
                            cameraPreview.camera.stopPreview()
                            LogUtil.debug(CameraPreview.TAG, StringCodec.decode("", ""))
                            cameraPreview.running = false
                        }
                    } catch (e: Exception) {
                        // Any exception is printed and logged, and the listener, if set, is passed
                        // -3.
                        e.printStackTrace()
                        cameraPreview.log(StringCodec.decode("", "").toString() + e.message)
                        val aVLiveMonitor = cameraPreview.listener
                        if (aVLiveMonitor != null) {
                            (aVLiveMonitor as androidx.constraintlayout.core.state.c_2).logFormatted(-3)
                        }
                    }

                }
                return
            }
            24 -> {
                val cameraX = b as Camera2Controller
                // A camera is opened only when neither a device nor a capture session exists;
                // otherwise the branch just logs both.
                if (cameraX.cameraDevice == null && cameraX.captureSession == null) {
                    val cameraManager = cameraX.context.getSystemService(StringCodec.decode("", "")) as CameraManager?
                    if (cameraManager != null) {
                        try {
                            for (cameraId in cameraManager.getCameraIdList()) {
                                // An unset facing of -1 becomes 0 before the first comparison, so
                                // the loop then matches CameraCharacteristics.LENS_FACING_FRONT.
                                if (cameraX.facing == -1) {
                                    cameraX.facing = 0
                                }
                                // characteristics is overwritten for each camera visited, so after
                                // the loop it holds the last one examined, which need not be a
                                // match.
                                cameraX.characteristics = cameraManager.getCameraCharacteristics(cameraId)
                                val facing = cameraX.characteristics.get<Int>(CameraCharacteristics.LENS_FACING)
                                if (facing != null) {
                                    if (facing == cameraX.facing) {
                                        val streamConfigurationMap = cameraX.characteristics.get<StreamConfigurationMap?>(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                                        // A matching camera with no stream map or no YUV_420_888
                                        // output ends the whole branch at once instead of moving
                                        // to the next camera id.
                                        if (streamConfigurationMap == null || !streamConfigurationMap.isOutputSupportedFor(ImageFormat.YUV_420_888)) {
                                            return
                                        }
                                        cameraX.supportedFpsRanges = cameraX.characteristics.get<Array<Range<Int>>?>(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
                                        cameraX.cameraId = cameraId
                                        // An output size for SurfaceTexture is chosen from the
                                        // requested width and height, which are then overwritten
                                        // with the chosen size.
                                        val chooseOptimalSize = CameraUtils.chooseOptimalSize(streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java), cameraX.width, cameraX.height)
                                        // z is true only when both dimensions change; e.g. a
                                        // request of 1280x720 with 1280x960 chosen gives false,
                                        // because the widths are equal.
                                        val z = cameraX.width != chooseOptimalSize.width && cameraX.height != chooseOptimalSize.height

                                        cameraX.width = chooseOptimalSize.width
                                        cameraX.height = chooseOptimalSize.height
                                        val num = cameraX.characteristics.get<Int?>(CameraCharacteristics.SENSOR_ORIENTATION)
                                        // A missing sensor orientation falls back to 0.
                                        cameraX.sensorOrientation = num?.toInt() ?: 0

                                        val fpsRanges = cameraX.supportedFpsRanges
                                        cameraX.log(StringCodec.decode("", "").toString() + cameraX.cameraId + StringCodec.decode("", "").toString() + cameraX.facing + StringCodec.decode("", "").toString() + cameraX.width + StringCodec.decode("", "").toString() + cameraX.height + StringCodec.decode("", "").toString() + cameraX.sensorOrientation + StringCodec.decode("", "").toString() + (if (fpsRanges != null && fpsRanges.isNotEmpty()) Arrays.toString(fpsRanges) else StringCodec.decode("", "")))
                                        val iCameraListener = cameraX.observer
                                        if (iCameraListener != null) {
                                            // The observer hears the new size and orientation
                                            // before openCamera runs.
                                            iCameraListener.updateCaptureConfig(z, cameraX.width, cameraX.height, cameraX.sensorOrientation)
                                        }
                                        // A true result from openCamera stops the search; false
                                        // continues with the next camera id, which may pass the
                                        // facing check again.
                                        if (cameraX.openCamera(cameraManager)) {
                                            return
                                        }
                                    }
                                }
                            }
                        } catch (e2: CameraAccessException) {
                            // Access and null-pointer failures are printed and logged, and the
                            // branch then returns without retrying.
                            e2.printStackTrace()
                            cameraX.log(StringCodec.decode("", "") + e2.message)
                        } catch (e3: NullPointerException) {
                            e3.printStackTrace()
                            cameraX.log(StringCodec.decode("", "") + e3.message)
                        }

                    }
                    return
                }
                cameraX.log(StringCodec.decode("", "").toString() + (cameraX.cameraDevice) + StringCodec.decode("", "").toString() + (cameraX.captureSession))
                return
            }
            25 -> {
                // The toast uses the panel's own context and the short duration.
                ToastCompat.showResToast((b as ItemListPanel).context, R.string.hheeuu, Toast.LENGTH_SHORT)
                return
            }
            26 -> {
                val dialog = b as HandlerCallbackAdapter
                dialog.host.showFetchingDialog()
                return
            }
            27 -> {
                val legionDetailsActivity = b as LegionDetailsActivity
                // viewPager!! throws NullPointerException if the binding has no pager; otherwise
                // the pager moves to index 1, its second page.
                legionDetailsActivity.binding.viewPager!!.setCurrentItem(1)
                return
            }
            28 -> {
                val bigGiftDialog = b as ImageLoadingListener
                // This is the same drawable resource the last branch sets, applied here to the
                // dialog's background view.
                bigGiftDialog.dialog.backgroundView.setBackgroundResource(R.drawable.ddzzww)
                return
            }
            else -> {
                // Every selector not listed above ends here, so the target must then be a
                // PetPanelView.ExecutorFab.
                val executorFab = b as PetPanelView.ExecutorFab
                executorFab.outer.iconView.setBackgroundResource(R.drawable.ddzzww)
                return
            }
        }
    }
}
