/*
 * Shows a page of grouped text entries, either registration steps or pitfall advice, picked by an
 * integer carried in the launching Intent. start writes the title and type into extras. initView
 * reads them, sets the title bar, and hands the groups from getItemsByType to
 * RegisterRequireGroupAdapter for the RecyclerView. mDataBinding is assigned only in
 * createContentView, so initView and initListener rely on that method having run first.
 */
package com.ralterix.android.takeaway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.city.CityGroup
import app.city.RequireChildItem
import com.ralterix.android.takeaway.databinding.ActivityRegisterRequireBinding
import com.ralterix.android.takeaway.extensions.DividerOrientation
import com.ralterix.android.takeaway.extensions.applyDecoration
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import com.ralterix.android.takeaway.ui.BaseActivity
import com.ralterix.android.takeaway.ui.adapter.RegisterRequireGroupAdapter

/**
 * 注册要求页面
 */
class RegisterRequireActivity : BaseActivity() {

    /**
     * Late-initialized and set in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDataBinding: ActivityRegisterRequireBinding

    companion object {
        /**
         * 启动注册要求页面
         * @param context 上下文
         * @param title 标题
         * @param type 类型：1-注册流程，2-避坑要求
         */
        fun start(context: Context, title: String, type: Int) {
            // The extra keys "title" and "type" must match the keys read in initView, or the page
            // falls back to a null title and type 1.
            val intent = Intent(context, RegisterRequireActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Inflates the view binding and keeps it in mDataBinding so initView and initListener can
     * reach titleBar and recyclerView.
     */
    override fun createContentView(): View {
        mDataBinding = ActivityRegisterRequireBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    /**
     * Left empty because the list content is fixed text built in initView from the type extra.
     */
    override fun initData() {
    }

    override fun initView() {
        // 获取传递过来的标题和类型
        val title = intent.getStringExtra("title")
        // A missing type extra defaults to 1, which selects the registration list.
        val type = intent.getIntExtra("type", 1)
        // The title is null when no "title" extra was supplied.
        mDataBinding.titleBar.actionText.text = title

        // Dividers are shown before the first item and after the last one as well as between
        // items.
        mDataBinding.recyclerView.applyDecoration {
            orientation = DividerOrientation.VERTICAL
            startVisible = true
            endVisible = true
            setDivider(19, true)
        }

        // Items are laid out in a single vertical list.
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        // 根据类型设置不同的数据
        val items = getItemsByType(type)
        // getItemsByType returns a read-only List, so it is copied into a MutableList to match the
        // adapter's parameter type.
        mDataBinding.recyclerView.adapter = RegisterRequireGroupAdapter(items.toMutableList())
    }

    override fun initListener() {
        // The back icon closes this page and returns to the previous screen.
        mDataBinding.titleBar.backIcon.setDebouncedClickListener {
            finish()
        }
    }


    /**
     * 根据类型获取对应的数据列表
     * @param type 1-注册流程，2-避坑要求
     * @return 对应的 CityGroup 列表
     */
    fun getItemsByType(type: Int): List<CityGroup> {
        // Type 1 gives four titled groups, each with numbered child lines. Type 2 gives ten
        // groups, an intro paragraph followed by nine rules. Any other value, such as 0 or 3,
        // gives an empty list, so the RecyclerView shows only its decoration and no rows.
        return when (type) {
            1 -> listOf(
                CityGroup("一、准备的所需材料", childList = listOf(
                    RequireChildItem("1、身份证：用于实名认证,确保信息的真实性。"),
                    RequireChildItem("2、健康证：部分地区或情况下需要,用于证明身体健康状况,可到当地疾控中心办理。"),
                    RequireChildItem("3、银行卡：用于接收骑手收入,需支持银联在线付。"),
                    RequireChildItem("4、交通工具：拥有合法的电动车、摩托车或自行车(部分地区),并提供相关证件如牌照号码和照片。"),
                    RequireChildItem("5、智能手机：用于下载并安装美团骑手APP,完成注册和接单")
                )),
                CityGroup("二、注册流程", childList = listOf(
                    RequireChildItem("1、下载APP：在手机应用商店搜索\"美团骑手\"或\"美众包\",下载并安装APP。"),
                    RequireChildItem("2、注册账号：打开APP后,按照提示进行注册,填写名、身份证号码、手机号码等基本信息,并完成实名认证。"),
                    RequireChildItem("3、上传资料：根据APP要求,上传身份证照片、健康证(如需)、银行卡信息以及交通工具的相关证件照片。"),
                    RequireChildItem("4、参加面试(部分地区)：部分地区可能要求申请者参加面试,面试内容包括基本的工作介绍和简单的答。"),
                    RequireChildItem("5、参加培训：注册信息审核通过后,需要参加美团外卖提供的岗前培训,培训内容包括配送流程、安全注意事项、客户服务技巧等。"),
                    RequireChildItem("6、签署协议：完成培训后,签署相关协议,确定薪资待遇以及各项只要"),
                    RequireChildItem("7、领取装备：根据需要,领取工作装备如工服、保温箱等。")
                )),
                CityGroup("三、注意事项", childList = listOf(
                    RequireChildItem("1、注册时请确保提供的信息真实准确,以免影响审核结果。"),
                    RequireChildItem("2、健康证办理需提前规划时间,以免延误注册流程。"),
                    RequireChildItem("3、在注册和使用过程中,如有问题可联系美团客服进行咨询。")
                )),
                CityGroup("四、礼貌待人", childList = listOf(
                    RequireChildItem("1、完成以上所有步骤后,即可开始接单配送。在配送过程中,请严格遵守交通法规,确保自身和他人的安全。"),
                    RequireChildItem("2、礼貌待人,及时与客户沟通,处理好各种突发情况,提升客户满意度通过以上步骤,您就可以成功注册成为美团骑手,并开始您的配送工作。")
                ))
            )
            // The first group passes no childList and sets its own fontSize and textColor, so it
            // is a standalone intro paragraph ahead of the nine rule groups. Each rule group holds
            // exactly one child line.
            2 -> listOf(
                CityGroup("众包已经是现在流行的兼职模式,尤其是无论是在学校还是在工作中都有人利用闲暇时间去跑众包。但是跑众包也有一些坑,这些坑可能让新手陷入困境。作为新手,了解一些基本的技巧是非常重要的,所以今天我们来聊聊新手众包应该要避免哪些坑。", fontSize = 14f,textColor ="#3D3D3D" ),
                CityGroup("第一条 选对众包平台", childList = listOf(
                    RequireChildItem("首先,新手在跑众包之前应该要选择好适合自己的众包平台。不同的众包平台所提供的任务和收益有所不同,选择错误的众包平台可能会导致任务的质量不佳,放益低,甚至会受骗,因此,在选择平台的时候应该多方面考虑,找可靠的平台。")
                )),
                CityGroup("第二条 合理分配时间", childList = listOf(
                    RequireChildItem("新手跑众包时,往往会被任务的高报酬所吸引而无法控制时间,导致时间分配不合理,出现紧急情况时无法及时处理。因此新手需要在接受任务之前制定明确的时间安排,合理分配时间")
                )),
                CityGroup("第三条 提前熟悉线路", childList = listOf(
                    RequireChildItem("大家一定要对你周边的小区路线和商家的大致路线和方向一定要有了解。如果对该区域不了解,你很多的时间就会浪费在找小区楼号和找商家地方。只要你知道地方那些顺路单你就疯狂的去抢就可以了,因为你熟悉线路后你心里就大概预估到起点与终点需要多长时间。")
                )),
                CityGroup("第四条 学会蹲守商家", childList = listOf(
                    RequireChildItem("新手要根据自己的能力来定,不要贪多,也不要贪快。效率和安全很重要。有些时候你接不着单,你就守在附近商家比较多的地方,稍微等待一下,只要能给你派一单你就不要挑,把它直接接了,去往商家的路途中,平台还会继续给你派单。")
                )),
                CityGroup("第五条 警惕被钓鱼", childList = listOf(
                    RequireChildItem("新手在接受任务之前要警惕诈骗行为。一些不法分子会假冒其他用户的身份,利用虚假信息、虚假任务等方式进行欺骗获利,甚至可能会危害到新手的账户安全。所以,新手要认真核实任务的来源和身份信息。")
                )),
                CityGroup("第六条 了解任务要求", childList = listOf(
                    RequireChildItem("新手在接受任务之前应该要充分了解任务的要求和难度,避免在接到任务后无法完成的尴尬。如果新手对任务的性质和要求不够了解,很容易发生接错任务或无法完成任务的情况,这样不仅浪费时间和精力,还可能会被扣除信用分。")
                )),
                CityGroup("第七条 不要提前点送达", childList = listOf(
                    RequireChildItem("当骑手到达用户处,点击送达时,一定要确定自己是在用户地址让300米范围内,提前点送达会扣50元,没送到用户手里,点送达也要扣钱。")
                )),
                CityGroup("第八条 休息时注意页面状态", childList = listOf(
                    RequireChildItem("骑手不能拒单,所以要下线(即点线下)时再休息,要接单时再上线(即点线上),否则会一直接单,如果一定时间没有接则会自动取消订单,产生罚单。")
                )),
                CityGroup("第九条 注意取餐位置异常", childList = listOf(
                    RequireChildItem("取餐位置异常也容易产生罚单,需要申诉并提供证据,跟客服打电话,申诉成功后才能取消罚单。")
                ))
            )
            else -> mutableListOf()
        }
    }
}
