/*
 * Shows a long HTML-formatted policy document in a scrollable text view with a title and a back
 * button. onCreate inflates the view binding, wires the back button to a throttled finish and sets
 * the title. It then calls buildPolicyText to fill the shared policyText field, and converts that
 * field with Html.fromHtml for display. buildPolicyText only appends, so the text is assembled
 * once per activity instance, and the field must be filled before onCreate reads it.
 */
package com.example.threetool.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import base.BaseActivity;
import binding.ActivityPrivacyBinding;
import app.AppInfo;
import util.ClickUtil;

public class PrivacyActivity extends BaseActivity {

    /**
     * Generated view binding; it is null until onCreate inflates it, so no view can be reached
     * through it before then.
     */
    public ActivityPrivacyBinding binding;
    /**
     * Starts as an empty string rather than null: appending to a null String with += would put the
     * word "null" in front of the markup.
     */
    public String policyText = "";

    /**
     * Closes the screen with finish(). When ClickUtil reports the click as too soon after an
     * earlier one, the method returns and the activity stays open.
     */
    private void onBackClicked(View view) {
        // ignore repeated clicks within 500 ms
        if (!ClickUtil.isClickAllowed(500)) {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating through the binding and passing its root to setContentView must happen before
        // any binding field is used below.
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The method reference passes the clicked View to onBackClicked, which ignores it.
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.titleView.setText("隐私政策");
        // Fills policyText. It has to run before the text is set below, because that call reads
        // the field once. Moved after it, the view would show an empty string.
        buildPolicyText();
        // Lets the TextView scroll its own content when the text is taller than the view.
        binding.policyView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Html.fromHtml turns the tags used in policyText (br, big, b and font color) into styled
        // spans. Line breaks come only from br tags, so each appended piece decides its own
        // spacing.
        binding.policyView.setText(Html.fromHtml(policyText));
    }

    /**
     * Appends every section to policyText in display order. Nothing resets the field first, so a
     * second call would add the whole document again and the view would show it twice.
     */
    public final void buildPolicyText() {
        // Black font tags mark headings and emphasised terms, and big enlarges the section titles.
        policyText += "<big><font color=\"#000000\">主体公司：示例企业</font></big><br>";
        policyText += "<br>协议发布时间：2022年06月25日<br>";
        policyText += "<br>版本更新日期：2022年06月25日<br>";
        policyText += "<br>版本生效时间：2022年06月25日<br>";
        // The app name is fetched through AppInfo at runtime and placed in front of the fixed
        // paragraph, which ends with a br.
        policyText += AppInfo.get().getName()+"（简称：我们）将按照法律法规的规定，在恪守权责一致原则、目的明确原则、选择同意原则、最小必要原则、确保安全原则、主体参与原则、公开透明原则等基础上，本《隐私政策》将详细说明手机知位在获取、管理及保护用户个人信息方面的政策及措施。本《隐私政策》适用于手机知位向您提供的所有服务，包括但不限于您通过移动终端或其他设备获得的手机知位服务。在确认注册成为手机知位用户之前，请您务必审慎阅读、充分理解本《隐私政策》（以及相关的《用户协议》）。如对其中任何条款、说明有异议，请立即终止注册行为。您点击类似“同意”按钮或勾选同意等操作后，注册成功，则视为对本《隐私政策》完全知悉且同意。<br>";
        policyText += "<br><big><font color=\"#000000\">一、我们如何收集和使用个人信息</font></big>";
        policyText += "<br>1. 我们仅会按照本政策列明的相应方式收集您在使用本软件和相关服务时主动提供的，以及通过自动化手段收集的您在使用功能或接受服务过程中产生的个人信息。";
        policyText += "<br>2. 为确保您的账号不会丢失，当您注册、登录本软件及相关服务时，您可以通过登录注册创建账号，也可以通过授权第三方运营商自动提取您的手机号码来完成身份认证及创建账号。收集这些信息是为了帮助您完成注册。您填写的手机号、头像等个人信息都将作为便于您的好友识别身份、添加好友和联系您的凭证。在您主动注销账号时，我们将根据适用法律法规的要求尽快使其匿名或删除您的个人信息。";
        policyText += "<br>3 我们APP所需权限如下：";
        policyText += "<br><font color=\"#000000\"><b>3.1 手机信息权限（唯一设备识别码、IMSI、IMEI、OAID、MAC地址等） </b></font>";
        policyText += "<br>获取权限的方式：该权限为【动态授权】权限";
        policyText += "<br>获取权限的目的：通过手机信息权限来提供统计轨迹服务,并通过信息校准报表数据准确性，为用户提供更优质的服务";
        policyText += "<br><font color=\"#000000\"><b>3.2 获取手机使用情况权限 </b></font>";
        policyText += "<br>获取权限的方式：该权限为【手动开启】权限";
        policyText += "<br>获取权限的目的: 获取流量使用情况以及WIFI使用情况，当您在使用流量预警和流量统计时，会使用此权限，用于流量WIFI统计与预警。";
        policyText += "<br><font color=\"#000000\"><b>3.3 查看网络连接权限 </b></font>";
        policyText += "<br>获取权限的方式：该权限为【静默获取】权限";
        policyText += "<br>获取权限的目的：获取手机网络连接和WIFI连接状态，用于wifi信息显示";
        policyText += "<br><font color=\"#000000\"><b>3.4 忽略电池优化权限 </b></font>";
        policyText += "<br>获取权限的方式：该权限为【手动开启】权限";
        policyText += "<br>获取权限的目的：加入忽略电池优化白名单，当您在使用流量预警时，会使用此权限，用于提供更稳定的流量预警服务。";
        policyText += "<br><font color=\"#000000\"><b>3.5 获取位置信息权限 </b></font>";
        policyText += "<br>获取权限的方式：该权限为【手动开启】权限";
        policyText += "<br>获取权限的目的： 获当前大致位置和精确位置信息，当您在Android9以上设备中获取WIFI名时，会使用此权限，用于在Android9以上的设备中获取WIFI名称。";
        policyText += "<br><font color=\"#000000\"><b>3.6 获取WIFI信息，获取ssid信息权限 </b></font>";
        policyText += "<br>该权限为【静默获取】权限";
        policyText += "<br>获取权限的目的：获取wifi信息和ssid用于显示wifi名称和链接wifi";
        policyText += "<br><font color=\"#000000\"><b>3.7 获取存储权限（SD卡读取/写入） </b></font>";
        policyText += "<br>该权限为【动态获取】权限";
        policyText += "<br>获取权限的目的：获取存储权限用于显示流量统计数据和保存意见反馈数据";
        policyText += "<br>4 安全保障和优化用户体验服务";
        policyText += "<br>4.1 为向您提供更安全、可信的产品与使用环境，提供优质、可靠的服务与信息，我们会收集关于您使用的产品或服务以及使用方式的信息并将这些信息进行关联，这些信息包括设备信息和日志信息。由于产品功能是wifi流量统计和wifi名称显示需要获取<font color=\"#000000\">Wifi信息和ssid等信息</font>";
        // This piece ends without a br, so the next append continues the same paragraph instead of
        // starting a new line.
        policyText += "<br><font color=\"#000000\">4.2 设备信息：我们的产品集成友盟+SDK，友盟+SDK需要在APP前台、后台收集您的设备MAC地址，软件安装列表、网络状态、IP地址、定位信息、应用包名、终端系统版本号、蓝牙信息、唯一设备识别码(如IMEI、IDFA、 OPENUDID、GUID、AndroidID、OAID、IMSI、ICCID、GAID、MEID，具体字段因软硬件版本不同而存在差异</font>)";
        policyText += "以提供统计以提供轨迹服务,并通过地理位置校准报表数据准确性，提供基础反作弊能力《友盟+隐私权政策》https://www.umeng.com/page/policy";
        policyText += "<br>4.3 日志信息：当您使用本软件时，我们会利用友盟+SDK（崩溃采集）自动收集您对本软件的详细使用情况，作为有关网络日志保存，以便于我们进行bug修复。例如您的设备信息,网络信息，APP版本、IP地址、访问日期等。";
        policyText += "<br>4.4 请注意，单独的设备信息、日志信息是无法识别特定自然人身份的信息，故单独的设备信息、日志信息非本政策所指“个人信息”。如果我们将这类非个人信息与其他信息结合用于识别特定自然人身份，或者将其与个人信息结合使用，则在结合使用期间，这类非个人信息将被视为个人信息，除取得您授权或法律法规另有规定外，我们会将该类个人信息做匿名化、去标识化处理。";
        policyText += "<br>4.5 当您与我们联系时，我们可能会保存您的通信/通话记录和内容或您留下的联系方式，以便与您联系或帮助您解决问题，也可能会记录相关问题的处理方案及结果。如果您通过我们app预留的邮箱联系我们可以复制粘贴邮箱信息，这时需要获取您的粘贴板信息进行复制粘贴邮箱";
        policyText += "<br>4.6 为了预防恶意程序及安全运营所必需，我们会收集安装的应用信息或正在运行的进程信息、应用程序的总体运行、使用情况与频率、总体安装使用情况、性能数据、应用来源。";
        policyText += "<br>4.7 为提高您使用我们及关联公司、合作伙伴提供服务的安全性，保护您或其他用户或公众的人身财产安全免遭侵害，更好地预防钓鱼网站、欺诈、网络漏洞、计算机病毒、网络攻击、网络侵入等安全风险，更准确地识别违反法律法规或公司相关协议规则的情况，我们可能使用或整合您的用户信息、交易信息、设备信息、有关网络日志以及关联公司、合作伙伴取得您授权或依据法律共享的信息，进而综合判断您账号及交易风险、进行身份验证、检测及防范安全事件，并依法采取必要的记录、审计、分析、处置措施。";
        policyText += "<br>5 收集、使用个人信息目的的变更";
        policyText += "<br>5.1 请您了解，随着我们业务的发展，可能会对本软件的功能和提供的服务有所调整变化。原则上，当新功能或服务与我们当前提供的功能或服务相关时，收集与使用的个人信息将与原处理目的具有直接或合理关联。在与原处理目的无直接或合理关联的场景下，我们收集、使用您的个人信息，会再次进行告知，并征得您的同意。";
        policyText += "<br>6 征得授权同意的例外";
        policyText += "<br>6.1 我们将信息用于本政策未载明的其他用途，或者将基于特定目的收集而来的信息用于其他目的时，会事先征求您的授权同意。";
        policyText += "<br>6.2 根据相关法律法规规定，以下情形中收集您的个人信息无需征得您的授权同意：1）与国家安全、国防安全有关的；2）与公共安全、公共卫生、重大公共利益有关的；3）与犯罪侦查、起诉、审判和判决执行等有关的；4）出于维护个人信息主体或其他个人的生命、财产等重大合法权益但又很难得到您本人授权同意的；5）所收集的个人信息是您自行向社会公众公开的；6）从合法公开披露的信息中收集您的个人信息的，如合法的新闻报道、政府信息公开等渠道；7）根据您的要求签订合同所必需的；8）用于维护所提供的产品或服务的安全稳定运行所必需的，例如发现、处置产品或服务的故障；9）为合法的新闻报道所必需的；10）学术研究机构基于公共利益开展统计或学术研究所必要，且对外提供学术研究或描述的结果时，对其中所包含的个人信息进行去标识化处理的；11）法律法规规定的其他情形。";
        policyText += "<br>6.3 如我们停止运营本软件或相关服务，我们将及时停止继续收集您个人信息的活动，将停止运营的通知以逐一送达或公告的形式通知您，对所持有的个人信息进行删除或匿名化处理。<br>";
        policyText += "<br><big><font color=\"#000000\">二、我们如何使用第三方SDK技术 </font></big>";
        policyText += "<br>为了向您提供产品所需的基础服务，我们在产品中集成了若干第三方SDK，例如友盟+SDK。为了您的信息安全，我们已与第三方SDK服务商约定严格的数据安全保密义务。这些公司会严格遵守我们的数据隐私和安全要求。除非得到您的同意，我们不会与其共享您的其他个人信息。产品中集成的第三方SDK如下:";
        // This label ends with a br and the next piece starts with one. The two breaks leave a
        // blank line between the label and its details, unlike the second numbered label below,
        // whose details follow on the next line.
        policyText += "<br><font color=\"#000000\">1）友盟+sdk：</font><br>";
        policyText += "<br>获取信息的范围:设备MAC地址，软件安装列表、网络状态、IP地址、定位信息、应用包名、终端系统版本号、蓝牙信息、唯一设备识别码(<font color=\"#000000\">如IMEI、IDFA、 OPENUDID、GUID、AndroidID、OAID、IMSI、ICCID、GAID、MEID等</font>)";
        policyText += "<br>获取信息的目的:以提供统计以提供轨迹服务，优化用户体验";
        policyText += "<br>上传信息的方式:匿名化和去标识化处理";
        policyText += "<br>《隐私权政策》参考:https://www.umeng.com/page/policy";
        policyText += "<br><font color=\"#000000\">2）穿山甲sdk：</font><br>";
        policyText += "<font color=\"#000000\">获取信息的范围:设备品牌、型号、软件系统版本、分辨率、网络信号强度、IP地址、设备语言、获取传感器信息（如加速度传感器、重力传感器、陀螺仪传感器）等基础信息,AndroidID,无线网SSID名称、WiFi路由器MAC地址、设备的MAC地址,设备标识符（如IMEI、OAID、IMSI、ICCID、GAID（仅GMS服务）、MEID、设备序列号build_serial，具体字段因软硬件版本不同而存在差异）,开发者应用名、应用包名、版本号、应用前后台状态、运行中的进程信息，应用列表信息,运营商信息、设备时区,对广告的展示、点击及转化等交互数据,如崩溃数据、性能数据,位置信息</font>";
        policyText += "<br>获取信息的目的:展示广告，广告投放合作、广告归因、反作弊";
        policyText += "<br>上传信息的方式:匿名化和去标识化处理";
        policyText += "<br>《隐私权政策》参考:https://www.csjplatform.com/privacy<br>";
        // The previous piece ends with a br, and these two leading breaks add to it. That gives
        // three breaks in a row, leaving a visible gap before this top-level heading. Later
        // headings start with two breaks after a piece without a trailing one, so they also get a
        // blank line.
        policyText += "<br><br><big><font color=\"#000000\">三、个人信息的管理</font></big>";
        policyText += "<br>为了向您提供更好的服务或产品，本软件会在下述情形使用您的个人信息: 1)根据相关法律法规的要求; 2)根据您的授权; 3)根据本软件相关服务条款、应用许可使用协议的约定。 此外，您已知悉并同意:在现行法律法规允许的范围内，本软件可能会将您脱敏的非隐私(去标识化)信息用于产品优化和质量优化，未经您本人允许，本软件不会向任何第三方披露您的个人信息，下列情形除外: 1)本软件已经取得您或您监护人的授权; 2)司法机关或行政机关依法依规要求本软件披露的; 3)本软件为维护自身合法权益而向用户提起诉讼或仲裁时; 4)根据您与本软件相关服务条款、应用许可使用协议的约定; 5)法律法规规定的其他情形。 ";
        policyText += "<br><br><big><font color=\"#000000\">四、个人信息主体账户注销</font></big>";
        policyText += "<br>您随时可注销此前注册的账户，您也可以通过联系客服进行注销操作,和在我的界面->注销账号进行注销操作，在注销账户之后，我们将停止为您提供产品或服务，并依据您的要求，删除您的个人信息（在十五个工作日内），法律法规另有规定的除外。 ";
        policyText += "<br><br><big><font color=\"#000000\">五、个人信息的保护 </font></big>";
        policyText += "<br>本软件将尽一切合理努力保护用户个人信息。为防止用户个人信息在意外的、未经授权的情况下被非法访问、复制、修改、传送、遗失、破坏、处理或使用，本软件已经并将继续采取以下措施保护您的个人信息: 1)以适当的方式对用户的个人信息进行加密处理(包括但不限于: AES加密存储技术) ; 2)在适当的位置使用密码对用户个人信息进行保护; 3)限制对用户个人信息的访问; 4)其他的合理措施。 尽管已经采取了上述合理有效措施，并已经遵守了相关法律规定要求的标准，但本软件仍然无法保证您的个人信息通过不安全途径进行交流时的安全性。因此，用户个人应采取积极措施保证个人信息的安全，如:定期修改帐号密码，不将自己的帐号密码等个人信息透露给他人。 此外，您应知悉:本软件提供的个人信息保护措施仅适用于本软件平台。一旦您离开本软件，浏览或使用其他网站或服务，本软件即没有能力保护您在其上提交的任何信息，无论您登陆或浏览上述网站是否基于本软件的链接或引导。 一旦不幸发生个人信息安全事件后，我们将按照法律法规的要求，及时向您告知:安全事件的基本情况和可能的影响、我们已采取或将要采取的处置措施、您可自主防范和降低风险的建议、对您的补救措施等。我们将及时将事件相关情况以短信、邮信函、电话、推送通知等方式告知您。难以逐一告知个人信息主体时，我们会采取合理、有效的方式发布公告。同时， 我们还将按照监管部门要求，主动上报个人信息安全事件的处置情况。";
        policyText += "<br><br><big><font color=\"#000000\">六、联系我们</font></big>";
        policyText += "<br>通过以下联系方式联系我们  :";
        // The contact line uses its own color value rather than the black used for headings, and
        // ends the document with no trailing break.
        policyText += "<br> <font color=\"#F87339\"> contact@mail.example </font> ";
    }

}
