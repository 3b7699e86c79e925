package com.jz.lextpzs.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.lextpzs.R
import com.jz.lextpzs.data.LxtpRecordEntity
import com.jz.lextpzs.databinding.LxtpQuickCastFragmentBinding
import com.jz.screenmirror.mirroring.ScreenCaptureService
import com.cydanix.ui.dialog.PermissionsTipsDialog
import com.jz.lextpzs.utils.RecordRepository
import com.base.ui.utils.EventReporter
import com.base.ui.utils.LogUtils
import java.net.NetworkInterface
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/module_flavors/quick_cast")
class LxtpQuickCastFragment : CanChangeBaseFragment() {

    /**
     * The generated injector fills this from the arguments bundle. 0 selects the default layout,
     * any other value the alternate one, and 3 also plays a video.
     */
    @Autowired
    @JvmField
    var pageType: Int = 0

    /**
     * Name of the raw resource that updateUi looks up when pageType is 3.
     */
    @Autowired
    @JvmField
    var playName: String? = ""

    /**
     * Stored with each saved cast record; when it is null or empty, stopCasting saves nothing.
     */
    @Autowired
    @JvmField
    var location: String? = ""

    private lateinit var binding: LxtpQuickCastFragmentBinding
    private var castState = 0 // 0:空闲, 1:投屏中, 2:超时

    /**
     * Set only after the pageType 3 video starts, so the lifecycle hooks touch videoView only in
     * that case.
     */
    private var videoStarted = false
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume or updateUi.
     */
    private var playPosition = 0
    private var permissionDialog: PermissionsTipsDialog? = null
    /**
     * Set when capture consent is granted. A value above zero tells stopCasting there is a session
     * to record, and saving resets it to 0.
     */
    private var castStartTime = 0L
    /**
     * Runs 60 seconds after casting starts. The isAdded check keeps it off a detached fragment,
     * and the state check skips it if casting already ended.
     */
    private val timeoutRunnable = Runnable {
        if (castState == 1 && isAdded) {
            setCastState(2) // 超时
            stopCasting()
        }
    }
    /**
     * Stays empty until updateHostIp runs from showCastHint on first show.
     */
    private var hostIp: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LxtpQuickCastFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Back is reported and consumed, so it never reaches the default handling; leaving through the
     * toolbar stops casting first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            reportEvent("bak")
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onFirstShow() {
        super.onFirstShow()

        updateUi()
        bindListeners()
        // Reapplies the current state, which is 0 at first, so the status views match it before
        // any click.
        setCastState(castState)
        showCastHint()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.root.removeCallbacks(timeoutRunnable)
    }

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Stops the service before leaving, so capture does not outlive the page.
            stopCasting()
            router.back()
        }

        binding.titleText.setOnClickListener {
            router.navigate("/module_flavors/cast_tutorial", mapOf("pageType" to pageType))
        }

        binding.copyButton.setOnClickListener {
            reportEvent("qc")

            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("ipAddress", "http://$hostIp:8080")
            clipboard.setPrimaryClip(clip)
            showToast("复制投屏地址成功")
        }
        // Same copy action as copyButton but without reporting; setCastState shows one or the
        // other depending on pageType.
        binding.copyButton2.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("ipAddress", "http://$hostIp:8080")
            clipboard.setPrimaryClip(clip)
            showToast("复制投屏地址成功")
        }

        binding.actionButton.setOnClickListener {
            when (castState) {
                0 -> {//空闲
                    reportEvent("scc")

                    // Explains the permission while the system consent screen is up;
                    // onActivityResult dismisses it.
                    permissionDialog = PermissionsTipsDialog(requireActivity()).apply {
                        setTitleAndContent("录制、投射权限申请说明:", "使用当前投屏功能，需要您授权录制/投射权限，为保障您顺畅使用本APP的核心功能，同时遵循权限管理的原则，我们需向您申请录制权限与投射权限。")

                        show()
                    }

                    // The state moves to casting before consent is known, and a denial in
                    // onActivityResult resets it to 0.
                    setCastState(1)
                    requestScreenCapture()

                    // 60s 超时
                    binding.root.postDelayed(timeoutRunnable, 60000)
                }

                1 -> {//投屏中
                    reportEvent("sto")

                    setCastState(0)
                    stopCasting()
                }

                // stopCasting already ran inside timeoutRunnable, so only the views return to idle
                // here.
                2 -> {//超时
                    setCastState(0)
                }
            }
        }
    }

    /**
     * Uses copyButton2 for any non-zero pageType and copyButton for 0, hidden when idle and shown
     * otherwise. The idle background is hidden only for pageType 3.
     */
    private fun setCastState(state: Int) {
        castState = state
        when (state) {
            0 -> { // 空闲
                binding.idleBackground.visibility = if(pageType == 3) View.GONE else View.VISIBLE
                binding.statusLayout.visibility = View.GONE
                binding.stepsLayout.visibility = View.GONE
                (if (pageType != 0) binding.copyButton2 else binding.copyButton).visibility = View.GONE
                binding.actionButton.text = "开始投屏"
            }

            1 -> { // 投屏中
                binding.idleBackground.visibility = if(pageType == 3) View.GONE else View.VISIBLE
                binding.statusLayout.visibility = View.VISIBLE
                binding.stepsLayout.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.lxtp_cast_state_phone_ic)
                binding.statusText.text = "投屏中..."
                (if (pageType != 0) binding.copyButton2 else binding.copyButton).visibility = View.VISIBLE
                binding.actionButton.text = "停止投屏"
            }

            2 -> { // 超时
                binding.idleBackground.visibility = if (pageType == 3) View.GONE else View.VISIBLE
                binding.statusLayout.visibility = View.VISIBLE
                binding.stepsLayout.visibility = View.VISIBLE
                binding.statusIcon.setImageResource(R.drawable.lxtp_cast_state_phone_ic)
                binding.statusText.text = "投屏超时，请重试!"
                (if (pageType != 0) binding.copyButton2 else binding.copyButton).visibility = View.VISIBLE
                binding.actionButton.text = "停止投屏"
            }
        }
    }

    private fun requestScreenCapture() {
        try {
            val projectionManager = requireActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // Request code 1001 is matched in onActivityResult. A failure here is only logged,
            // which leaves state 1 for the timeout to end.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 1001)
        } catch (e: Exception) {
            LogUtils.d("启动屏幕捕获失败: ${e.message}")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the capture request is handled here. The dialog is dismissed in either outcome, and
        // runCatching absorbs errors if it is already gone.
        if (requestCode == 1001) {
            runCatching { permissionDialog?.dismiss() }

            if (resultCode == Activity.RESULT_OK && data != null) {
                // Refreshes the IP so the service and the shown URL use the current network.
                updateHostIp()

                castStartTime = System.currentTimeMillis()

                LogUtils.d("投屏服务已启动\n\n请访问：http://$hostIp:8080")

                // 启动服务
                val serviceIntent = Intent(requireActivity(), ScreenCaptureService::class.java).apply {
                    // The service receives the consent resultCode and data Intent together with
                    // hostIp.
                    putExtra("resultCode", resultCode)
                    putExtra("requestCode", requestCode)
                    putExtra("data", data)
                    putExtra("hostIp", hostIp)
                }
                // From API 26 onward, a service started this way must be started as a foreground
                // service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(serviceIntent)
                } else {
                    requireActivity().startService(serviceIntent)
                }
            } else {
                LogUtils.d("屏幕捕获权限被拒绝")
                setCastState(0) // 权限拒绝后，确保状态被重置
                stopCasting()
                binding.root.removeCallbacks(timeoutRunnable)
            }
        }
    }

    private fun updateHostIp() {
        hostIp = getLocalIp()
        binding.castUrlText.text = "http://$hostIp:8080"
    }

    private fun isValidAddress(address: String): Boolean {
        return true
    }

    private fun getLocalIp(): String {
        try {
            val wifiManager =
                requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // The Wi-Fi int is little-endian, so its low byte is the first octet: 0x0A01A8C0
            // formats as 192.168.1.10. A value of 0 means Wi-Fi has no address.
            val ipInt = wifiInfo.ipAddress
            if (ipInt != 0) {
                val candidate = String.format(
                    "%d.%d.%d.%d",
                    ipInt and 0xff,
                    ipInt shr 8 and 0xff,
                    ipInt shr 16 and 0xff,
                    ipInt shr 24 and 0xff
                )

                if (isValidAddress(candidate)) {
                    return candidate
                }
            }

            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isLoopback || !networkInterface.isUp) continue
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    // A colon marks an IPv6 literal, so only IPv4 addresses are returned.
                    if (!address.isLoopbackAddress && !address.hostAddress.contains(":") && isValidAddress(
                            address.hostAddress
                        )
                    ) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e, "获取IP地址失败")
        }
        return "127.0.0.1"
    }

    private fun showCastHint() {
        try {
            updateHostIp() // 获取真实IP
            // Only logs the URL; the visible URL is set by updateHostIp.
            val message = ("请在同一局域网下的电脑浏览器中访问：http://$hostIp:8080" + "点击下方按钮开始投屏").trimIndent()
            LogUtils.d(message)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(e, "获取IP地址失败")
        }
    }

    private fun stopCasting() {
        if (!isAdded) return // 确保在使用 requireActivity() 前Fragment已附加

        try {
            // 1. 停止服务
            val serviceIntent = Intent(requireActivity(), ScreenCaptureService::class.java)
            requireActivity().stopService(serviceIntent)

            // 2. 移除定时器
            binding.root.removeCallbacks(timeoutRunnable)

            // 3. 保存投屏记录
            if (castStartTime > 0) {
                // A record needs both a start time from a granted session and a location; the end
                // time is the moment of stopping.
                if (!location.isNullOrEmpty()) {
                    val entity = LxtpRecordEntity(
                        location = location,
                        startTime = castStartTime,
                        endTime = System.currentTimeMillis()
                    )

                    RecordRepository.insert(entity)

                    // Clearing the start time keeps a later stop call from saving the same session
                    // twice.
                    castStartTime = 0L
                }
            }

            // 4. 提示服务已停止
            LogUtils.d("投屏服务已停止")

        } catch (e: Exception) {
            LogUtils.e(e, "停止屏幕捕获失败")
        }
    }

    private fun updateUi() {
        // A non-zero pageType uses copyButton2, the alternate URL color and the casting
        // background; 0 uses copyButton and the default ones.
        if (pageType != 0) {
            binding.copyButton.visibility = View.GONE
            binding.copyButton2.visibility = View.VISIBLE

            binding.castUrlText.setTextColor(-642448)
            binding.idleBackground.setImageResource(R.drawable.lxtp_mode_casting_bg)

            if(pageType == 3) {
                val packageName = requireContext().packageName
                // The raw resource is found by name at runtime, and the URI is built from its
                // numeric id.
                val resId = resources.getIdentifier(playName, "raw", packageName)
                val videoPath = "android.resource://${packageName}/${resId}"

                binding.videoContainer.visibility = View.VISIBLE

                binding.videoView.setVideoURI(Uri.parse(videoPath))
                // Looping is set when the player is prepared, so the clip repeats until stopped.
                binding.videoView.setOnPreparedListener { player -> player.isLooping = true }
                videoStarted = true
                // Seeks to a previously saved position when one exists.
                if (playPosition > 0) {
                    binding.videoView.seekTo(playPosition)
                }
                binding.videoView.start()
            }
        } else {
            binding.copyButton.visibility = View.VISIBLE
            binding.copyButton2.visibility = View.GONE

            binding.castUrlText.setTextColor(-16398679)
            binding.idleBackground.setImageResource(R.drawable.lxtp_cast_top_ic)
        }

        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle. A true
        // event cancels the pending timeout, so a connected cast is not ended.
        LiveEventBus.get("event_cast_client_connected", Boolean::class.java)
            .observe(this) { connected ->
                if (connected) {
                    binding.root.removeCallbacks(timeoutRunnable)
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback when the view goes away; this runs only when a video was started.
        if(videoStarted) {
            binding.videoView.stopPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only while playing, so a paused video keeps its earlier position.
        if (videoStarted) {
            if (binding.videoView.isPlaying) {
                playPosition = binding.videoView.currentPosition
                binding.videoView.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoStarted) {
            binding.videoView.seekTo(playPosition)
            binding.videoView.start()
        }
    }

    private fun reportEvent(value: String) {
        // Every tracked event goes under the "sjtp" key with a short action code as its value.
        EventReporter.report("sjtp", value)
    }
}
