/*
 * Hosts the DPSdk drama-detail player as a fragment and surrounds it with a title, a now-playing
 * line, a like button, a chase (follow) button and an episode-picker dialog. Setup runs only when
 * the SDK reports a successful init and the intent extra "key_drama" is a DPDrama. Player
 * callbacks refresh the episode text and like icon, write the played episode into an existing
 * chase record, and rebuild text, like/chase state and dialog when the drama switches. Episodes
 * past index 2 are gated: the listener sends the user to login or VIP payment and keeps the SDK
 * callback. EventBus login or payment events then unlock through that callback, and onResume falls
 * back to an earlier episode if the user returns still without VIP.
 */
package com.jk.shortplay.ui.activity

import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.shortplay.R
import com.jk.shortplay.bean.LikeDramaBean
import com.jk.shortplay.bean.MyChasDramaBean
import com.jk.shortplay.databinding.ActivityShortplayDetailBinding
import com.jk.shortplay.db.AppDataBase
import com.jk.shortplay.util.StatisticsUtils
import com.jk.shortplay.util.VipUtil
import com.jk.shortplay.weight.DramaSelectDialog
import com.rallalio.baselib.action.OnItemClickListener
import com.rallalio.baselib.base.BaseActivity
import com.rallalio.baselib.extend.clearAllDrawable
import com.rallalio.baselib.extend.setLeftDrawable
import com.rallalio.baselib.util.SystemBarUtil
import com.qxq.utils.QxqToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShortPlayDetailActivity : BaseActivity<ActivityShortplayDetailBinding>(ActivityShortplayDetailBinding::inflate) {

    /**
     * Created once by initWidget; stays null when setup was skipped, which is why click handlers
     * check it first.
     */
    var dpWidget: IDPWidget? = null
    /**
     * Replaced wholesale by onDramaSwitch, so every later read sees the drama currently shown.
     */
    var dramaData: DPDrama? = null
    /**
     * Mirrors whether a like row exists for this drama and the current episode; it decides whether
     * the like click deletes or inserts.
     */
    var isLike = false
    /**
     * Mirrors whether a chase row exists for this drama id; chasing is per drama, not per episode.
     */
    var isChas = false
    /**
     * Guards init so the player fragment is created and committed at most once.
     */
    private var isInit = false
    private var dramaSelectDialog: DramaSelectDialog? = null
    /**
     * Set when showAdIfNeeded sends the user to login or payment; onResume reads it once and
     * clears it.
     */
    private var isJump = false
    /**
     * SDK callback kept from showAdIfNeeded so onReceiveEvent can report the unlock later; it
     * stays null until an episode has been gated.
     */
    private var dpCallback: IDPDramaListener.Callback? = null
    private val TAG = "ShortPlayDetailActivity"
    /**
     * Last episode index reported by onDPVideoPlay, starting at 1; kept when a play event carries
     * no index.
     */
    var lastIndex = 1

    override fun initView() {
        SystemBarUtil.setTopInsets(binding.btBack)
        SystemBarUtil.immersiveStatusBar(window)
        SystemBarUtil.setBottomInsets(binding.rootLayout)
        // Any extra that is missing or not a DPDrama leaves dramaData null, and then no setup
        // happens and the screen shows no player.
        val drama = intent.getSerializableExtra("key_drama")
        this.dramaData = if (drama is DPDrama) drama else null

        // init must run first so dpWidget exists before the listeners and dialog that rely on it
        // are used.
        if (DPSdk.isInitSuccess() && dramaData != null) {
            //初始化短剧详情，显示widget
            init()
            //初始化短剧名称和更新情况，正在播放第几集等文本
            initTextData()
            initExtraData()
            //拿到剧集数据，用DramaSelectDialog构造剧集选择弹窗
            initDialog()
            //一些点击事件
            initListeners()
        }
    }

    /**
     * These three values are read only when the widget is built, so changing them afterwards does
     * not affect the existing player.
     */
    private var currentDuration: Long = 0
    private var bottomOffset = 10
    private var topMargin = 40

    private fun init() {
        if (isInit) return
        //设置短剧详情，用initWidget()拿到widget
        initWidget()
        // If the factory returned null, no fragment is added, but isInit is still set.
        dpWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commit()
        }
        isInit = true
    }


    private fun initWidget() {
        // hideMore and hideClose hide the SDK's own controls; leaving the screen goes through
        // btBack instead.
        dpWidget = DPSdk.factory().createDramaDetail(
            DPWidgetDramaDetailParams.obtain()
                .drama(dramaData)
                .bottomOffset(bottomOffset)
                .currentDuration(currentDuration)
                .scriptTipsTopMargin(topMargin)
                .hideMore(true)
                .hideClose(true, null)
                .listener(object : IDPDramaListener() {

                    override fun onDPSeekTo(position: Int, time: Long) {
                        super.onDPSeekTo(position, time)
                        Log.d(TAG, "onDPSeekTo:")
                    }

                    override fun onDPPageChange(position: Int, map: Map<String?, Any?>?) {
                        super.onDPPageChange(position, map)
                        Log.d(TAG, "onDPPageChange:" + map?.toString())
                        // "index" must be an Int in the map; any other type or a missing key gives
                        // null and nothing is updated.
                        val index = map?.get("index") as? Int
                        index?.let {
                            binding.tvNowPlaying.text = "正在播放：第${it}集"
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The like lookup uses the widget's current episode rather than
                                // the reported index, then sets the icon on the main thread.
                                val bean =
                                    AppDataBase.getInstance().likeDramaDao().findByIdAndIndex(dramaData!!.id, dpWidget!!.currentDramaIndex)
                                if (bean == null) {
                                    isLike = false
                                    withContext(Dispatchers.Main) {
                                        binding.ivLike.setImageResource(R.mipmap.ic_unlike)
                                    }
                                } else {
                                    isLike = true
                                    withContext(Dispatchers.Main) {
                                        binding.ivLike.setImageResource(R.mipmap.ic_like)
                                    }
                                }
                            }
                        }
                    }

                    override fun onDPVideoPlay(map: Map<String?, Any?>?) {
                        super.onDPVideoPlay(map)
                        Log.d(TAG, "onDPVideoPlay:" + map?.toString())
                        val index = map?.get("index") as? Int
                        index?.let {
                            // Only a present index overwrites lastIndex; otherwise the previous
                            // value still goes to the dialog and database below.
                            lastIndex = it
                            Log.e(TAG, "index$lastIndex")
                        }

                        dramaSelectDialog?.setCurrentWatch(lastIndex)
                        // Only an existing chase record is updated with the played episode; an
                        // unchased drama has no record, so nothing is stored.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val bean = AppDataBase.getInstance().myChasDramaDao().findById(dramaData!!.id)
                            bean?.let {
                                it.data?.let {
                                    it.index = lastIndex
                                }
                                AppDataBase.getInstance().myChasDramaDao().update(it)
                            }
                        }

                    }

                    override fun onDPVideoPause(map: Map<String?, Any?>?) {
                        super.onDPVideoPause(map)
                        Log.d(TAG, "onDPVideoPause:" + map?.toString())
                    }

                    override fun onDPVideoContinue(map: Map<String?, Any?>?) {
                        super.onDPVideoContinue(map)
                        Log.d(TAG, "onDPVideoContinue:" + map?.toString())
                    }

                    override fun onDPVideoCompletion(map: Map<String?, Any?>?) {
                        super.onDPVideoCompletion(map)
                        Log.d(TAG, "onDPVideoCompletion:" + map?.toString())
                    }

                    override fun onDPVideoOver(map: Map<String?, Any?>?) {
                        super.onDPVideoOver(map)
                        Log.d(TAG, "onDPVideoOver:" + map?.toString())
                    }

                    override fun onDPClose() {
                        super.onDPClose()
                        Log.d(TAG, "onDPClose")
                    }

                    override fun onDPRequestStart(map: Map<String?, Any?>?) {
                        super.onDPRequestStart(map)
                        Log.d(TAG, "onDPRequestStart:" + map?.toString())
                    }

                    override fun onDPRequestFail(
                        code: Int, msg: String?, map: Map<String?, Any?>?
                    ) {
                        super.onDPRequestFail(code, msg, map)
                        Log.d(TAG, "onDPRequestFail:" + map?.toString())
                    }

                    override fun onDPRequestSuccess(list: List<Map<String?, Any?>?>?) {
                        super.onDPRequestSuccess(list)
                        list?.let {
                            for (map in it) {
                                Log.d(TAG, "onDPRequestSuccess:$map")
                            }
                        }
                    }

                    // Blocks any episode with index above 2 unless the user is both logged in and
                    // VIP; for example index 3 for a logged-in non-VIP user gives true, index 2
                    // gives false.
                    override fun isNeedBlock(
                        drama: DPDrama?, index: Int, map: Map<String?, Any?>?
                    ): Boolean {
                        if (drama == null) {
                            return false
                        }
                        if (index > 2) {
                            return !VipUtil.isLogin(context) || !VipUtil.isVip(context)

                        }
                        return false
                    }

                    // Stores the callback and sets isJump before routing: not logged in opens
                    // login, logged in but not VIP opens payment, and a VIP user is sent nowhere.
                    override fun showAdIfNeeded(
                        drama: DPDrama?, callback: IDPDramaListener.Callback?, map: Map<String, Any?>?
                    ) {
                        super.showAdIfNeeded(drama, callback, map)
                        if (drama == null) {
                            return
                        }
                        isJump = true
                        dpCallback = callback
                        if (!VipUtil.isLogin(context)) {
                            FufeiCommonLoginDialog.launchActivity(context)
                        } else if (!VipUtil.isVip(context)) {
                            startActivity(VipPaymentActivity::class.java)
                        }
                    }

                    override fun onDramaSwitch(map: Map<String?, Any?>?) {
                        super.onDramaSwitch(map)
                        Log.d(TAG, "onDramaSwitch:" + map?.toString())
                        // A null map keeps the current drama unchanged.
                        if (map == null) {
                            return
                        }
                        val drama = DPDrama()
                        // Each value is cast with a non-null as, so a missing key or a value of
                        // another type throws here.
                        drama.id = map["drama_id"] as Long
                        drama.title = map["title"] as String
                        drama.coverImage = map["cover_image"] as String
                        drama.status = map["status"] as Int
                        drama.total = map["total"] as Int
                        drama.scriptAuthor = map["script_author"] as String
                        drama.scriptName = map["script_name"] as String
                        drama.type = map["type"] as String
                        drama.desc = map["desc"] as String
                        // The episode index comes from the widget, not from the map.
                        drama.index = dpWidget!!.currentDramaIndex
                        dramaData = drama
                        // Rebuilds the title text, like/chase state and episode dialog for the new
                        // drama; the old dialog instance is dropped.
                        initTextData()
                        initExtraData()
                        initDialog()
                    }
                })
        )
    }


    /**
     * 初始化短剧名称和更新情况，正在播放第几集等文本
     */
    private fun initTextData() {
        // Status 0 is shown as finished with the total, anything else as "updated to" the total;
        // for title A, total 80 and status 0 the text is 《A》·已完结共80集.
        binding.tvIntroduce.text = if (dramaData!!.status == 0) String.format("《%s》·已完结共%d集", dramaData!!.title, dramaData!!.total) else String.format("《%s》·更新至%d集", dramaData!!.title, dramaData!!.total)

        binding.tvTitle.text = dramaData!!.title
        // Uses the index stored on dramaData, which comes from the intent or from onDramaSwitch.
        binding.tvNowPlaying.text = "正在播放：第${dramaData!!.index}集"

    }

    private fun initListeners() {
        binding.btBack.setOnClickListener { finish() }
        binding.bottomLayout.setOnClickListener {
            // The dialog opens only after setup; before initDialog it is null and nothing happens.
            if (dpWidget == null || dramaData == null) return@setOnClickListener
            dramaSelectDialog?.show(supportFragmentManager, "")
        }
        binding.ivLike.setOnClickListener {
            if (dpWidget == null) return@setOnClickListener
            StatisticsUtils.getInstance(context).onClickStatistics("10005", "0")
            if (dramaData == null || dpWidget == null) return@setOnClickListener
            // Toggles the like for the widget's current episode: a stored row is deleted,
            // otherwise a new row is inserted.
            if (isLike) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bean = AppDataBase.getInstance().likeDramaDao()
                        .findByIdAndIndex(dramaData!!.id, dpWidget!!.currentDramaIndex)
                    // When no row matches, nothing is deleted and the liked state stays as it was.
                    if (bean == null) return@launch
                    AppDataBase.getInstance().likeDramaDao().delete(bean)
                    isLike = false
                    withContext(Dispatchers.Main) {
                        binding.ivLike.setImageResource(R.mipmap.ic_unlike)
                    }
                }

            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Writes the current episode into the shared dramaData object itself before
                    // copying it into the new row and into num.
                    dramaData!!.index = dpWidget!!.currentDramaIndex
                    val bean = LikeDramaBean()
                    bean.id = dramaData!!.id
                    bean.data = dramaData!!
                    bean.num = dramaData!!.index
                    AppDataBase.getInstance().likeDramaDao().insert(bean)
                    isLike = true
                    withContext(Dispatchers.Main) {
                        binding.ivLike.setImageResource(R.mipmap.ic_like)
                    }
                }

            }
        }
        // The chase toggle works by drama id: it deletes the whole record or inserts one holding
        // the drama data.
        binding.btChasDrama.setOnClickListener {
            if (dpWidget == null) return@setOnClickListener
            StatisticsUtils.getInstance(context).onClickStatistics("10004", "0")
            if (isChas) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val bean = AppDataBase.getInstance().myChasDramaDao().findById(dramaData!!.id)
                    // No stored record means no delete and no UI change.
                    if (bean == null) return@launch
                    AppDataBase.getInstance().myChasDramaDao().delete(bean)
                    withContext(Dispatchers.Main) {
                        binding.btChasDrama.text = "追"
                        binding.btChasDrama.setBackgroundResource(R.drawable.bg_white_radius15)
                        binding.btChasDrama.setTextColor(
                            binding.btChasDrama.resources.getColor(
                                com.rallalio.baselib.R.color.color_333333, null
                            )
                        )
                        binding.btChasDrama.setLeftDrawable(
                            ResourcesCompat.getDrawable(
                                binding.btChasDrama.resources, R.mipmap.ic_add, null
                            )
                        )
                        isChas = false
                    }

                }

            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The inserted record keeps the episode at the moment of chasing;
                    // onDPVideoPlay later keeps it updated.
                    dramaData!!.index = dpWidget!!.currentDramaIndex
                    val bean = MyChasDramaBean()
                    bean.id = dramaData!!.id
                    bean.data = dramaData!!
                    AppDataBase.getInstance().myChasDramaDao().insert(bean)
                    withContext(Dispatchers.Main) {
                        isChas = true
                        binding.btChasDrama.text = "已追"
                        binding.btChasDrama.setTextColor(
                            binding.btChasDrama.resources.getColor(
                                com.apm.applog.R.color.white, null
                            )
                        )
                        binding.btChasDrama.setBackgroundResource(R.drawable.shape_bg_chased)
                        binding.btChasDrama.clearAllDrawable()
                    }
                }
            }
        }
    }

    /**
     * 拿到剧集数据，用DramaSelectDialog构造剧集选择弹窗
     */
    private fun initDialog() {
        val listener = object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (dpWidget == null) return
                // Applies the same threshold as isNeedBlock: positions above 2 go to login or
                // payment and the episode is not changed.
                if (position > 2) {
                    if (!VipUtil.isLogin(context)) {
                        FufeiCommonLoginDialog.launchActivity(context)
                        return
                    } else if (!VipUtil.isVip(context)) {
                        startActivity(VipPaymentActivity::class.java)
                        return
                    }
                }
                // The dialog position is passed directly as the widget's episode index.
                dpWidget!!.currentDramaIndex = position
            }

            override fun onItemLongClick(view: View, position: Int) {}
        }
        // The dialog is built from the current drama, so it has to be rebuilt whenever dramaData
        // changes.
        dramaSelectDialog = DramaSelectDialog(dramaData!!, listener)
    }

    /**
     * 初始化liked和chased
     */
    private fun initExtraData() {
        if (dramaData == null) return
        // launchWhenResumed runs the block only while the activity is resumed, so the UI writes
        // below happen while the screen is visible.
        lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                // The like lookup uses dramaData.index, which is the intent's or switch's episode
                // rather than the player's current one.
                val bean = AppDataBase.getInstance().likeDramaDao()
                    .findByIdAndIndex(dramaData!!.id, dramaData!!.index)
                bean?.let {
                    withContext(Dispatchers.Main) {
                        binding.ivLike.setImageResource(R.mipmap.ic_like)
                        isLike = true
                    }
                } ?: withContext(Dispatchers.Main) {
                    binding.ivLike.setImageResource(R.mipmap.ic_unlike)
                    isLike = false
                }

                // A chase record switches the button to its "已追" style; if no record exists, the
                // button returns to "追" with the add icon.
                val chasBean = AppDataBase.getInstance().myChasDramaDao().findById(dramaData!!.id)
                chasBean?.let {
                    withContext(Dispatchers.Main) {
                        binding.btChasDrama.text = "已追"
                        binding.btChasDrama.setBackgroundResource(R.drawable.shape_bg_chased)
                        binding.btChasDrama.setTextColor(
                            binding.btChasDrama.resources.getColor(
                                com.apm.applog.R.color.white, null
                            )
                        )
                        binding.btChasDrama.clearAllDrawable()
                        isChas = true
                    }
                } ?: withContext(Dispatchers.Main) {
                    binding.btChasDrama.text = "追"
                    binding.btChasDrama.setBackgroundResource(R.drawable.bg_white_radius15)
                    binding.btChasDrama.setTextColor(
                        binding.btChasDrama.resources.getColor(
                            com.rallalio.baselib.R.color.color_333333, null
                        )
                    )
                    binding.btChasDrama.setLeftDrawable(
                        ResourcesCompat.getDrawable(
                            binding.btChasDrama.resources, R.mipmap.ic_add, null
                        )
                    )
                    isChas = false
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // isJump is consumed once, so a normal resume does not trigger the fallback.
        if (isJump) {
            isJump = false
            // Still not logged in or not VIP after the trip: index above 3 jumps to 1, otherwise
            // it steps back one; for example 5 becomes 1 and 3 becomes 2.
            if (!VipUtil.isLogin(context) || !VipUtil.isVip(context)) {
                dpWidget?.let {
                    if (it.currentDramaIndex > 3) {
                        it.currentDramaIndex = 1
                    } else {
                        it.currentDramaIndex = it.currentDramaIndex - 1
                    }
                    QxqToastUtil.toast(context, "解锁失败，自动为您跳转免费剧集")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player widget after the base class has finished its own teardown.
        dpWidget?.destroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Receives EventBus messages on the main thread; the two codes handled here resolve the
     * pending unlock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>?) {
        // A null event throws here because of the non-null assertion.
        when (event!!.code) {
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> {
                //更新登录操作
                if (VipUtil.isVip(context)) {
                    dpCallback?.onDramaRewardArrived()
                } else {
                    startActivity(VipPaymentActivity::class.java)
                }
            }

            FufeiCommonEventbusCode.PAY_SUCCESS -> {
                // With no gated episode pending, dpCallback is null and the event does nothing.
                dpCallback?.onDramaRewardArrived()
            }
        }
    }

    override fun initData() {

    }

}
