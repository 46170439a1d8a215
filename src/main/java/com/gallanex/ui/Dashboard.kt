/*
 * Runs the main screen shown after login, with a navigation drawer, an image slider that advances
 * by itself, a list of games and the wallet balance. onCreate binds the layout, registers the
 * tappable views and hides the betting controls when the stored ActiveStatus flag is false. Each
 * onStart then asks for wallet, slider and games data, and onSuccess fills the balance, slider and
 * list as each reply arrives. The wallet reply is kept in walletResponse and read later by the
 * play, help, contact, share, call and WhatsApp actions. Every registered tap goes through one
 * onClick, which opens the matching screen and then closes the drawer.
 */
package com.gallanex.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.gallanex.R
import com.gallanex.adapter.GLAdapter
import com.gallanex.adapter.SliderAdapter
import com.gallanex.custom.CustomActivity
import com.gallanex.databinding.ActivityDashboardBinding
import com.gallanex.modals.PlaceBidModel
import com.gallanex.network.ApiCall
import com.gallanex.network.IApiCallback
import com.gallanex.response.GetGamesResponse
import com.gallanex.response.GetSliderResponse
import com.gallanex.response.GetWalletResponse
import com.gallanex.ui.accountCreation.ForgotPassword
import com.gallanex.ui.accountCreation.Login
import com.gallanex.ui.batwa.AddFund
import com.gallanex.ui.batwa.BidHistory
import com.gallanex.ui.batwa.GameResultView
import com.gallanex.ui.batwa.TransferPoint
import com.gallanex.ui.batwa.WalletStatement
import com.gallanex.ui.batwa.WinningHistory
import com.gallanex.ui.batwa.WithdrawFund
import com.gallanex.ui.desawar.DesawarDash
import com.gallanex.ui.khataAccount.ManageBankDetails
import com.gallanex.ui.khataAccount.ManagePaymentNumber
import com.gallanex.ui.more.ContactUs
import com.gallanex.ui.more.Enquiry
import com.gallanex.ui.more.GameRate
import com.gallanex.ui.more.HowToPlay
import com.gallanex.ui.starline.StarDash
import com.gallanex.utils.MyApplication

import retrofit2.Response

class Dashboard : CustomActivity(), IApiCallback {
    /**
     * Slider entries from the latest GetSlider reply. Each reply clears and refills this same list
     * before a new SliderAdapter is built over it.
     */
    private val sliderItem = ArrayList<GetSliderResponse.Result>()
    private var gameRV: RecyclerView?= null
    /**
     * Games from the latest GetGames reply, cleared and refilled on each reply. Both the adapter
     * and the position lookups in move and moveChartActivity read this list.
     */
    private val gameItems = ArrayList<GetGamesResponse.Result>()
    lateinit var binding: ActivityDashboardBinding

    /**
     * Read from shared preferences in init and sent as phone_number with the wallet request.
     */
    private var phone = ""
    var vibrator: Vibrator?= null

    // Drawer
    private var walletBankLay: LinearLayout?= null
    private var userName: TextView?= null
    private var home: TextView?= null
    private var addFund: TextView?= null
    private var withdrawFund: TextView?= null
    private var walletStatement: TextView?= null
    private var transferPoint: TextView?= null
    private var winningHistory: TextView?= null
    private var bidHistory: TextView?= null
    private var manageBankDetail: TextView?= null
    private var paytm: TextView?= null
    private var googlePay: TextView?= null
    private var phonePay: TextView?= null
    private var gameRate: TextView?= null
    private var howToPlay: TextView?= null
    private var contactUs: TextView?= null
    private var enquiry: TextView?= null
    private var shareWithFriend: TextView?= null
    private var rateApp: TextView?= null
    private var changePassword: TextView?= null
    private var logout: TextView?= null

    /**
     * Data from the latest wallet reply whose success is "1". It stays null until that reply
     * arrives, and a failed or unsuccessful reply leaves the earlier value in place.
     */
    private var walletResponse: GetWalletResponse.Data?= null

    // Slider
    private var sliderView: ViewPager2?= null
    /**
     * Created on the main looper in onCreate, before onStart sends any request, so it exists by
     * the time the slider callback posts to it.
     */
    private var sliderHandler: Handler?= null
    private var sliderRunnable: Runnable?= null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)



        // init and setLayout have to run after this call, because both read views through binding.
        // sliderView and gameRV are assigned here, and onStart's replies use them only after
        // onCreate has finished.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)

        init()
        setLayout()
        sliderView = binding.slider
        gameRV = binding.gameRV
        sliderHandler = Handler(Looper.getMainLooper())

    }

    private fun init() {

        // Read once per onCreate, so each wallet request sends the number that was stored when the
        // screen was created.
        phone = MyApplication.getSharedPrefString("phone_number")

        // Drawer
        val drawer = binding.drawer
        walletBankLay = drawer.findViewById(R.id.walletBankLay)
        userName = drawer.findViewById(R.id.userMobile)
        home = drawer.findViewById(R.id.home)
        addFund = drawer.findViewById(R.id.addFundDrawer)
        withdrawFund = drawer.findViewById(R.id.withdrawFundDrawer)
        walletStatement = drawer.findViewById(R.id.walletStatement)
        transferPoint = drawer.findViewById(R.id.transferPoint)
        winningHistory = drawer.findViewById(R.id.winningHistory)
        bidHistory = drawer.findViewById(R.id.bidHistory)
        manageBankDetail = drawer.findViewById(R.id.manageBankDetail)
        paytm = drawer.findViewById(R.id.paytm)
        googlePay = drawer.findViewById(R.id.googlePay)
        phonePay = drawer.findViewById(R.id.phonePay)
        gameRate = drawer.findViewById(R.id.gameRate)
        howToPlay = drawer.findViewById(R.id.howToPlay)
        contactUs = drawer.findViewById(R.id.contactUs)
        enquiry = drawer.findViewById(R.id.enquiry)
        shareWithFriend = drawer.findViewById(R.id.shareWithFriend)
        rateApp = drawer.findViewById(R.id.rateApp)
        changePassword = drawer.findViewById(R.id.changePassword)
        logout = drawer.findViewById(R.id.logout)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Each id goes to setTouchNClick, and onClick below matches the same views.
        setTouchNClick(binding.menu.id); setTouchNClick(binding.walletBalance.id);

        val allViews = listOf(home, addFund, withdrawFund, walletStatement, transferPoint,
            winningHistory, bidHistory, manageBankDetail, paytm, googlePay, phonePay, gameRate, howToPlay,
            contactUs, enquiry, shareWithFriend, rateApp, changePassword, logout,
            binding.call, binding.whatsapp, binding.gameRate, binding.addFund, binding.withdrawFund,
            binding.starLine, binding.galiDesawar,
        )

        // The !! makes a drawer view that findViewById could not find throw here, at startup.
        for (view in allViews) setTouchNClick(view!!.id)

        // The pull indicator is cleared at once, and callApis starts its own spinner for the
        // reload.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            callApis()
        }
    }

    /**
     * This runs every time the screen becomes visible, so coming back from another screen such as
     * AddFund reloads the balance, slider and games.
     */
    override fun onStart() {
        super.onStart()
        callApis()
    }

    /**
     * All three requests report to this activity. onSuccess and onFailure each call spinnerStop,
     * so the spinner is stopped by whichever reply comes back first.
     */
    private fun callApis() {
        val map = HashMap<String, String>()
        map["phone_number"] = phone
        MyApplication.spinnerStart(this)
        ApiCall.getInstance()?.getWallet(map, this@Dashboard)
        ApiCall.getInstance()?.getSlider(this@Dashboard)
        ApiCall.getInstance()?.getGames(this@Dashboard)
    }

    /**
     * The dialog is not cancelable, so back presses and taps outside it do nothing. Only the
     * cancel button closes it.
     */
    private fun showPopup() {
        val builder = Dialog(this)
        builder.setContentView(R.layout.dash_dialog_popup)
        builder.setCancelable(false)

        builder.findViewById<ImageButton>(R.id.cancel).setOnClickListener { builder.dismiss() }

        builder.show()
    }

    /**
     * The drawer header shows the stored name and the phone number on two lines. When ActiveStatus
     * is false, the wallet, rate, help and game-entry views are hidden and no popup appears. When
     * it is true, every view stays visible and the popup is shown on each onCreate.
     */
    private fun setLayout() {
        userName?.text = "${MyApplication.getSharedPrefString("name")}\n" +
                MyApplication.getSharedPrefString("phone_number")

        if (!MyApplication.getSharedPrefBoolean("ActiveStatus")) {
            walletBankLay?.visibility = View.GONE
            gameRate?.visibility = View.GONE
            howToPlay?.visibility = View.GONE
            binding.walletBalance.visibility = View.GONE
            binding.addFund.visibility = View.GONE
            binding.withdrawFund.visibility = View.GONE
            binding.starLine.visibility = View.GONE
            binding.galiDesawar.visibility = View.GONE
            binding.gameRate.visibility = View.GONE
        } else
            showPopup()

    }

    /**
     * This runs on every successful slider reply. The runnable is rebuilt each time over the new
     * adapter, so the wrap uses the current item count. With 3 items and currentItem 2, it moves
     * to (2 + 1) % 3 = 0, the first page.
     */
    private fun setSlider() {
        val adapter = SliderAdapter(this, sliderItem)
        // The page callback reads sliderRunnable when it runs, so one registered with the first
        // adapter serves every reload.
        val first = sliderView?.adapter == null
        sliderView?.adapter = adapter
        sliderRunnable = Runnable {
            sliderView?.apply {
                currentItem = (currentItem + 1) % adapter.itemCount
            }
        }
        // Each page selection, whether from a swipe or from the runnable, removes any pending step
        // and posts a new one 3000 ms later. This keeps at most one step waiting and restarts the
        // timer after a manual swipe.
        if (first) sliderView?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sliderHandler?.removeCallbacks(sliderRunnable!!)
                sliderHandler?.postDelayed(sliderRunnable!!, 3000)
            }
        })
    }

    /**
     * A new adapter is built on every games reply. Each row tap reports a type string: calendar
     * opens results, play opens betting, and close only vibrates.
     */
    private fun setRV() {
        val adapter = GLAdapter(gameItems, this, object: GLAdapter.OnClickListener {
            override fun onClick(position: Int, type: String) {
                when(type) {
                    "calendar" -> moveChartActivity(position)
                    "play" -> move(position)
                    "close" -> {
                        // The VibrationEffect overload exists from API 26. Older devices use the
                        // long-duration overload, with the same 200 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else
                            vibrator?.vibrate(200)
                    }
                }
            }

        })
        // gameRV is assigned in onCreate, which runs before onStart sends the request that leads
        // here.
        gameRV!!.adapter = adapter
    }

    /**
     * The session is treated as open only when MyApplication.check returns exactly "yes" for the
     * game's open_time. A min_limit of "10" becomes minBidAmount 10, and the same is done for
     * max_limit.
     */
    private fun move(pos: Int) {
        val placeBidModel = PlaceBidModel()
        placeBidModel.gameName = gameItems[pos].games_name
        placeBidModel.openSessionStatus = MyApplication.check(gameItems[pos].open_time) == "yes"
        // Requires a successful GetWallet response first; until then a tap on play does nothing.
        placeBidModel.minBidAmount = walletResponse?.min_limit?.toInt() ?: return
        placeBidModel.maxBidAmount = walletResponse?.max_limit?.toInt() ?: return
        startActivity(
            Intent(this, GameItem::class.java)
            .putExtra("PlaceBidModel", placeBidModel)
        )
    }
    /**
     * Only the game name is passed, and GameResultView gets no other data from here.
     */
    private fun moveChartActivity(pos: Int) {
        startActivity(
            Intent(this, GameResultView::class.java)
            .putExtra("GameName", gameItems[pos].games_name)
        )
    }

    /**
     * when compares v with each view. Drawer fields that are still null never match. A branch with
     * two views means the dashboard button and the drawer entry open the same screen.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when(v) {
            binding.menu -> binding.dashboardDrawer.openDrawer(GravityCompat.START)
            home -> {
                binding.dashboardDrawer.closeDrawers()
            }
            binding.walletBalance -> {
                startActivity(Intent(this, WalletSelection::class.java))
            }
            binding.addFund, addFund -> {
                startActivity(Intent(this, AddFund::class.java))
            }
            binding.withdrawFund, withdrawFund -> {
                startActivity(Intent(this, WithdrawFund::class.java))
            }
            binding.starLine -> {
                startActivity(Intent(this, StarDash::class.java))
            }
            binding.galiDesawar -> {
                startActivity(Intent(this, DesawarDash::class.java))
            }
            walletStatement -> {
                startActivity(Intent(this, WalletStatement::class.java))
            }
            transferPoint -> {
                startActivity(Intent(this, TransferPoint::class.java))
            }
            winningHistory -> {
                startActivity(Intent(this, WinningHistory::class.java))
            }
            bidHistory -> {
                startActivity(Intent(this, BidHistory::class.java))
            }
            manageBankDetail -> {
                startActivity(Intent(this, ManageBankDetails::class.java))
            }
            paytm -> {
                // The type extra tells ManagePaymentNumber which number to manage: 1 for paytm, 2 for
                // googlePay, 3 for phonePay.
                startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 1))
            }
            googlePay -> {
                startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 2))
            }
            phonePay -> {
                startActivity(Intent(this, ManagePaymentNumber::class.java).putExtra("type", 3))
            }
            binding.gameRate, gameRate -> {
                startActivity(Intent(this, GameRate::class.java))
            }
            // Until the wallet reply arrives, each template part is the text null, because Kotlin
            // writes a null value into a string template as null.
            howToPlay -> {
                startActivity(
                    Intent(this, HowToPlay::class.java)
                    .putExtra("data", "${walletResponse?.how_to_play}\n${walletResponse?.how_to_play_url}")
                )
            }
            // The whole wallet Data object, or null, is passed as the extra. For this putExtra to
            // compile, GetWalletResponse.Data has to be Serializable or Parcelable.
            contactUs -> {
                startActivity(
                    Intent(this, ContactUs::class.java)
                    .putExtra("AdminData", walletResponse)
                )
            }
            enquiry -> {
                startActivity(Intent(this, Enquiry::class.java))
            }
            // The share text uses share_message and share_url from the wallet reply, each on its
            // own line.
            shareWithFriend -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                val shareBody: String =
                    "${walletResponse?.share_message}\n${walletResponse?.share_url}"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Game App")
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sharingIntent, "Share via"))
            }
            // The market: link opens a store app. If no app can handle it, the same listing opens
            // through a web link.
            rateApp -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                }
            }
            changePassword -> {
                startActivity(Intent(this, ForgotPassword::class.java))
            }
            logout -> {
                logoutAlertDialog()
            }
            // ACTION_DIAL only fills in the number in the dialer, and the user still has to place
            // the call.
            binding.call -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${walletResponse?.admin_mobile}")
                startActivity(intent)
            }
            // If no app can handle the link, ActivityNotFoundException is caught and a snackbar is
            // shown instead.
            binding.whatsapp -> {
                val url = "https://api.whatsapp.com/send?phone=${walletResponse?.admin_wp}"
                try {
                    val i = Intent(Intent.ACTION_VIEW)

                    i.data = Uri.parse(url)
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    showSnackBar("Whatsapp app not installed in your phone")
                    e.printStackTrace()
                }
            }
        }
        // The drawer closes after every tap except the menu button, which would otherwise have its
        // own open undone.
        if (binding.dashboardDrawer.isDrawerOpen(GravityCompat.START) && binding.menu != v)
            binding.dashboardDrawer.closeDrawers()
    }

    // Function to Logout from the Current Account
    private fun logoutAlertDialog() {
        // The dialog is not cancelable, so the user has to choose Yes or No.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.logout)
        builder.setMessage("Are you sure you want to logout this app")
        builder.setIcon(R.drawable.logout_icon)

        builder.setPositiveButton("Yes") { _: DialogInterface?, _: Int ->
            if (isLogin()) {
                logout()
                startActivity(Intent(this, Login::class.java))
                finishAffinity()
            }
        }
        builder.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }

        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * type tells which of the three requests replied. Each data value is cast to a Retrofit
     * Response, and a reply that is not successful is ignored without a message. The !! on body()
     * throws if a successful reply has no body.
     */
    override fun onSuccess(type: String, data: Any?) {
        MyApplication.spinnerStop()
        when(type) {
            "GetSlider" -> {
                data as Response<*>
                if (data.isSuccessful) {
                    val response = data.body()!! as GetSliderResponse
                    sliderItem.clear()
                    sliderItem.addAll(response.result)
                    setSlider()
                }
            }
            "GetWallet" -> {
                data as Response<*>
                if (data.isSuccessful) {
                    val response = data.body()!! as GetWalletResponse
                    // Only a reply whose success is "1" updates the balance and stores the UPI and
                    // deposit values in shared preferences under these keys.
                    if (response.success == "1") {
                        walletResponse = response.data
                        binding.walletBalance.text = walletResponse?.wallet
                        MyApplication.setSharedPrefString("UPI_ID", walletResponse?.upi_phone)
                        MyApplication.setSharedPrefString("HOLDER_NAME", walletResponse?.upi_name)
                        MyApplication.setSharedPrefString("MIN_DEPOSIT", walletResponse?.min_deposite)
                        MyApplication.setSharedPrefString("MAX_DEPOSIT", walletResponse?.max_deposite)
                    }
                }
            }
            "GetGames" -> {
                data as Response<*>
                if (data.isSuccessful) {
                    val response = data.body()!! as GetGamesResponse
                    gameItems.clear()
                    gameItems.addAll(response.result)
                    setRV()
                }
            }
        }
    }
    /**
     * The same toast is shown for any of the three requests, so it does not say which one failed.
     */
    override fun onFailure(data: Any?) {
        MyApplication.spinnerStop()
        showToast("Something went wrong please try again later!")
    }

    /**
     * Removing the pending step stops the slider from advancing after the activity has been
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The runnable only exists once the slider has been loaded
        sliderRunnable?.let { sliderHandler?.removeCallbacks(it) }
    }

}
