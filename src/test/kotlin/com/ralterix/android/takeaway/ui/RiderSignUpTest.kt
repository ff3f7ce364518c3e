/*
 * Walks the rider sign-up flow screen by screen under Robolectric: the requirement and tutorial
 * pages, the city chooser with its letter index, and the sign-up form's phone check. It goes on to
 * the work-experience submit that stores a date and a city, and to the home screen where a reward
 * video gates the form. Screens started by other screens are rebuilt from the intents the shadows
 * captured. Stored sign-ups in MMKVUtil are keyed by user id and a type number, which the later
 * tests reset or preset.
 */
package com.ralterix.android.takeaway.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.ui.activity.ChooseCityActivity
import com.ralterix.android.takeaway.ui.activity.RegisterMeiTuanActivity
import com.ralterix.android.takeaway.ui.activity.RegisterRequireActivity
import com.ralterix.android.takeaway.ui.activity.RegisterTutorialActivity
import com.ralterix.android.takeaway.ui.activity.WorkExperienceActivity
import com.ralterix.android.takeaway.utils.CacheKeys
import com.ralterix.android.takeaway.utils.MMKVUtil
import com.ralterix.android.takeaway.views.SideIndexBar
import com.ralterix.android.takeaway.waitFor
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.takeaway.ui.activity.RegisterELeMeActivity
import com.ralterix.android.takeaway.ui.fragment.HomeFragment
import com.ralterix.android.takeaway.useAdServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.UserManager

@RunWith(RobolectricTestRunner::class)
class RiderSignUpTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects every TextView's text depth-first, EditTexts included, with no filter for
     * visibility or blank text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the newest dialog Robolectric recorded; it throws if no dialog has been shown.
     */
    private fun latestDialogText(): List<String> = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun theRequirementPagesListTheirGroupsAndTheTutorialShowsItsPicture() {
        val steps = Robolectric.buildActivity(RegisterRequireActivity::class.java).setup().get()
        val stepList = steps.findViewById<RecyclerView>(R.id.P0)
        // There are four items, while the texts checked below include a group heading and a
        // numbered step, so the items are groups rather than single lines.
        assertEquals(4, stepList.adapter!!.itemCount)
        assertTrue(texts(stepList).containsAll(listOf("二、注册流程", "7、领取装备：根据需要,领取工作装备如工服、保温箱等。")))

        // Type 2 with a title switches the same activity to the pitfalls content of 10 items.
        val intent = Intent(app, RegisterRequireActivity::class.java).putExtra("title", "避坑指南").putExtra("type", 2)
        val pitfalls = Robolectric.buildActivity(RegisterRequireActivity::class.java, intent).setup().get()
        assertEquals("避坑指南", pitfalls.findViewById<TextView>(R.id.M1).text)
        assertEquals(10, pitfalls.findViewById<RecyclerView>(R.id.P0).adapter!!.itemCount)
        assertTrue(texts(pitfalls.findViewById(R.id.P0)).contains("第九条 注意取餐位置异常"))

        val tutorial = Robolectric.buildActivity(RegisterTutorialActivity::class.java).setup().get()
        assertNotNull(tutorial.findViewById<ImageView>(R.id.a0).drawable)
    }

    @Test
    fun theCityChooserListsCitiesByLetterJumpsAndHandsThePickToTheForm() {
        val form = Robolectric.buildActivity(RegisterMeiTuanActivity::class.java).setup().get()
        form.findViewById<View>(R.id.f0).performClick()
        // The chooser is built from the intent the form started, so it carries the form's extras.
        val chooser = Robolectric.buildActivity(ChooseCityActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.cityList)
        waitFor { list.adapter!!.itemCount > 0 }
        // Each initial letter heads its cities, and the letters come in alphabetical order.
        assertEquals(
            listOf("B", "北京", "C", "重庆", "成都", "长沙", "G", "广州", "H", "杭州", "N", "南京",
                "S", "上海", "深圳", "T", "天津", "W", "武汉", "X", "西安"),
            texts(list)
        )

        // a touch on "G" of the index bar shows the letter and brings its section to the top
        val bar = chooser.findViewById<SideIndexBar>(R.id.sideIndexBar)
        // Targets the vertical centre of the G row: for label index i and row height h, y = i*h +
        // h/2, so i = 3 and h = 40 would give 140.
        val y = bar.itemHeight * SideIndexBar.INDEX_LABELS.indexOf("G") + bar.itemHeight / 2
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        assertEquals("G", chooser.findViewById<TextView>(R.id.cityButton).text)
        shadowOf(Looper.getMainLooper()).idle()
        // Position 6 is the G heading in the list above (B, 北京, C, 重庆, 成都, 长沙, G), so the G
        // section now starts the visible list.
        assertEquals(6, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        // a letter row is no pick; a city row is, and the chooser closes
        list.getChildAt(6).performClick()
        assertTrue(!chooser.isFinishing)
        list.getChildAt(7).performClick()
        // Only a city row finishes the chooser, and the picked name then shows on the form.
        assertTrue(chooser.isFinishing)
        assertEquals("广州", form.findViewById<TextView>(R.id.p1).text)
    }

    @Test
    fun theSignUpFormRefusesAShortPhoneAndFilledGoesOnToWorkExperience() {
        // Granted up front so that tapping a card goes straight to the image picker without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val form = Robolectric.buildActivity(RegisterMeiTuanActivity::class.java).setup().get()
        val photo = Uri.parse("android.resource://${app.packageName}/${R.drawable.home_banner_1}")
        for (card in listOf(R.id.Q, R.id.X)) {
            form.findViewById<View>(card).performClick()
            val pick = shadowOf(form).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, pick.intent.action)
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        }
        // Drops the picker intents so the later checks see only what the submit starts.
        shadowOf(form).clearNextStartedActivities()
        form.findViewById<EditText>(R.id.E).setText("1380013800")
        form.findViewById<TextView>(R.id.p1).text = "杭州"
        form.findViewById<EditText>(R.id.G).setText("西湖区")
        form.findViewById<View>(R.id.h1).performClick()
        // The phone error dialog is the only text shown, and nothing is started.
        assertEquals(listOf("请输入正确的手机号"), latestDialogText())
        assertNull(shadowOf(form).nextStartedActivity)

        form.findViewById<EditText>(R.id.E).setText("13800138000")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        form.findViewById<View>(R.id.h1).performClick()
        val next = shadowOf(form).nextStartedActivity
        assertEquals(WorkExperienceActivity::class.java.name, next.component!!.className)
        assertEquals("杭州", next.getStringExtra("key_city_name"))
        // This form passes type 0; the work-experience test below uses type 1, whose dialog names
        // a different platform.
        assertEquals(0, next.getIntExtra("key_type", -1))
        assertTrue(form.isFinishing)
    }

    @Test
    fun workExperienceSubmitStoresTheDateAndCityThenTellsWhereToGo() {
        val intent = Intent(app, WorkExperienceActivity::class.java).putExtra("key_city_name", "杭州").putExtra("key_type", 1)
        val activity = Robolectric.buildActivity(WorkExperienceActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.h1).performClick()
        val userId = UserManager.userId
        // The city is stored under a key built from the user id and the type; the empty-string
        // default marks a missing entry.
        assertEquals("杭州", MMKVUtil.get(CacheKeys.cityNameKey(userId, 1), ""))
        // A missing date reads as 0, which fails this check, so the submit itself must write the
        // date.
        assertTrue(System.currentTimeMillis() - MMKVUtil.get(CacheKeys.registerDateKey(userId, 1), 0L) < 5000)

        // Two dialogs come in turn: confirming the first shows a second that names the city and
        // platform, and confirming that one finishes the activity.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { latestDialogText().any { "杭州饿了么" in it } && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
    }

    /** The rider home in a host screen, the stand-in server serving its house reward video. */
    private fun <T> onTheHome(block: (FragmentActivity) -> T): T {
        // Ad requests must go to the local server before the fragment loads anything.
        useAdServer()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment(), null).commitAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        return block(host)
    }

    /** Taps the sign-up button and plays the house reward video, to its end or closed early. */
    private fun signUp(host: FragmentActivity, button: Int, toTheEnd: Boolean): Intent? {
        host.findViewById<View>(button).performClick()
        var video: Intent? = null
        waitFor { shadowOf(host).nextStartedActivity?.also { video = it } != null }
        assertEquals(LocalRewardActivity::class.java.name, video!!.component!!.className)
        val player = Robolectric.buildActivity(LocalRewardActivity::class.java, video).setup()
        // Fifteen seconds of looper time let the video play to its end; without this step the
        // player is closed early.
        if (toTheEnd) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        player.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the reward led to no new activity, as in the dialog case or after an early
        // close.
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun theRewardOpensTheFormOrWithinFourteenDaysTheAlreadySubmittedDialog() = onTheHome { host ->
        // no sign-up stored yet (the store outlives a test)
        MMKVUtil.put(CacheKeys.registerDateKey(UserManager.userId, 1), 0L)
        assertEquals(RegisterELeMeActivity::class.java.name, signUp(host, R.id.e1, toTheEnd = true)!!.component!!.className)

        // Thirteen days back falls inside the fourteen-day window, so the already-submitted dialog
        // with the stored city shows instead of a form.
        MMKVUtil.put(CacheKeys.registerDateKey(UserManager.userId, 0), System.currentTimeMillis() - 13 * 86_400_000L)
        MMKVUtil.put(CacheKeys.cityNameKey(UserManager.userId, 0), "杭州")
        assertNull(signUp(host, R.id.f1, toTheEnd = true))
        assertTrue(latestDialogText().contains("信息初步提交完毕,请携带健康证、身份证到杭州美团骑手招聘总部办理入职"))

        // a video closed early earns nothing: neither form nor dialog
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(signUp(host, R.id.e1, toTheEnd = false))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }
}
