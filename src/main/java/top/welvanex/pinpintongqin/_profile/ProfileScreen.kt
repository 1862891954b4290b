/*
 * Builds the profile screen: a header with a fixed avatar and a nickname taken from the stored
 * telephone number, then a rounded surface holding the profile list, with three confirmation
 * dialogs laid over everything. The telephone comes straight from AppDataStore, while the licence
 * plate, user type and dialog flags come from ProfileViewModel state flows, so the screen redraws
 * whenever the ViewModel changes them. The plate edit flag is created here and handed down, so it
 * lives as long as the screen. The helper composables below wrap each content piece in an
 * ElevatedCard or a tappable SettingItem row.
 */
package top.welvanex.pinpintongqin._profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Article
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.PrivacyTip
import androidx.compose.material.icons.rounded.Sell
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.R
import top.welvanex.pinpintongqin._comm.AppDataStore
import top.welvanex.pinpintongqin._comm.model.UserType

/**
 * 个人中心页面
 * 包含个人信息展示、功能菜单、退出登录等
 * @param profileViewModel 个人中心 ViewModel，负责管理用户数据
 */
@Composable
fun ProfileScreen(
    modifier: Modifier,
    profileViewModel: ProfileViewModel
) {
    // The context is used only to read the telephone flow from AppDataStore.
    val context = LocalContext.current

    // The initial value is null, so the nickname stays empty until the stored number is first
    // emitted.
    val userTelephone = AppDataStore.getTelephoneFlow(context).collectAsState(null)
    // collectAsState() without an initial value reads the StateFlow's current value, so the plate
    // and type are never null here.
    val licensePlate = profileViewModel.licensePlate.collectAsState()
    val userType = profileViewModel.userType.collectAsState()

    // Edit mode lives here rather than in LicensePlateEditor, so it survives the editor leaving
    // composition when the user type switches away from DRIVER and back.
    val isLicensePlateEditing = remember { mutableStateOf(false) }
    // The Box lets the top-right button share space with the header instead of taking its own row.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Despite the overflow-menu icon, tapping it only raises the logout-confirm flag; no menu
        // is shown.
        IconButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = {
                profileViewModel.updIsShowLogoutConfirmDialog(true)
            }
        ) {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = "菜单",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // The header column takes its natural height, and the Surface below takes whatever height
        // is left.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // The 34dp top padding keeps the avatar clear of the top-right button, and 10dp
            // separates the avatar from the nickname.
            Column(
                modifier = Modifier
                    .padding(top = 34.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 头像
                Box(
                    modifier = Modifier
                        .size(70.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The avatar is always the app's round launcher icon and is not tied to the
                    // user.
                    Image(
                        painter = painterResource(id = R.drawable.ic_launcher_round),
                        contentDescription = "用户头像",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                // 昵称（电话号码后四位）
                val nickname: String = userTelephone.value?.takeLast(4) ?: ""
                Text(
                    text = nickname,
                    modifier = Modifier.padding(top = 0.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // weight(1f) stretches the surface to the bottom of the screen, and only its top
            // corners are rounded so it reads as a sheet rising under the header.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 20.dp),
                shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                shadowElevation = 8.dp
            ) {
                // The profile list: telephone, user type, licence plate (drivers only), feedback
                // and the legal links.
                ProfileScreenBody(
                    telephone = userTelephone,
                    userType = userType,
                    profileViewModel = profileViewModel,
                    licensePlate = licensePlate,
                    isEditingPlate = isLicensePlateEditing
                )
            }
        }
    }
    // The three confirmation dialogs are driven only by ViewModel flags. Any caller that sets a
    // flag shows the matching dialog; cancel sets the flag back to false, and confirm clears it
    // when the ViewModel call has done its work.
    val isShowLogoutConfirmDialog by profileViewModel.isShowLogoutConfirmDialog.collectAsState()
    // The dialog fades in but disappears at once when the flag clears, because the exit is
    // ExitTransition.None.
    AnimatedVisibility(
        visible = isShowLogoutConfirmDialog,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        // A new ProfileScreenLogoutDialog object is made on each recomposition, and
        // LogoutConfirmDialog is called with it as receiver.
        with(ProfileScreenLogoutDialog(profileViewModel)) { LogoutConfirmDialog() }
    }
    val isShowChangeUserTypeConfirmDialog by profileViewModel.isShowChangeUserTypeConfirmDialog.collectAsState()
    AnimatedVisibility(
        visible = isShowChangeUserTypeConfirmDialog,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        // The live userType State is passed along so the dialog reads the current type when it
        // composes.
        with(ProfileScreenChangeUserTypeDialog(profileViewModel, userType)) { ChangeUserTypeConfirmDialog() }
    }
    val isShowDeleteConfirmDialog by profileViewModel.isShowDeleteConfirmDialog.collectAsState()
    // Same pattern as the other two dialogs: visible only while the delete flag is true.
    AnimatedVisibility(
        visible = isShowDeleteConfirmDialog,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = ExitTransition.None
    ) {
        with(ProfileScreenDeleteDialog(profileViewModel)) { DeleteConfirmDialog() }
    }
}

/**
 * 设置项组件
 * @param item 设置项数据
 */
@Composable
private fun SettingItem(
    item: SettingItemData
) {
    // The padding comes after clickable, so the whole padded row responds to taps and shows the
    // ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { item.onClick() }
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and the title share item.color, so a single colour choice sets the tone of the
        // whole row.
        Icon(
            imageVector = item.icon,
            contentDescription = item.title,
            modifier = Modifier.size(20.dp),
            tint = item.color
        )
        
        Spacer(modifier = Modifier.width(16.dp))
        
        // weight(1f) makes the title take the free width, which pushes the chevron to the right
        // edge.
        Text(
            text = item.title,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            color = item.color,
            modifier = Modifier.weight(1f)
        )
        // The chevron always uses the outline colour, whatever item.color is.
        Icon(
            imageVector = Icons.Rounded.ChevronRight,
            contentDescription = "更多",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * 用户电话组件
 * 显示用户电话
 * @param userTelephone 用户电话
 */
@Composable
internal fun UserTelephone(userTelephone: String) {
    // The card only supplies the frame and vertical padding; UserTelephoneContent draws the
    // number.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            with(UserTelephoneContent(userTelephone)) { invoke() }
        }
    }
}

/**
 * 用户身份选择组件
 * 显示当前身份标识，点击切换身份
 * @param type 当前用户身份类型
 * @param onSwitch 切换身份回调
 */
@Composable
internal fun UserTypeSelector(
    type: UserType,
    onSwitch: () -> Unit
) {
    // The card only reports a switch request; the actual type change happens after the
    // confirmation dialog.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            // The type and callback are passed on unchanged.
            UserTypeSelectorContent(userType = type, onSwitchClick = onSwitch)
        }
    }
}

/**
 * 反馈意见组件
 * 支持输入反馈内容和提交
 * @param model 个人中心 ViewModel
 */
@Composable
internal fun FeedbackSection(model: ProfileViewModel) {
    // Both values are local to this composable; collapsing the section keeps the draft.
    val expanded = remember { mutableStateOf(false) }
    // The draft text and expanded flag are held as State objects so the content class below can
    // read and write them directly.
    val feedbackText = remember { mutableStateOf("") }

    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            // The 200 limit goes to FeedbackSectionContent; this composable does not check the
            // text length itself.
            with(FeedbackSectionContent(expanded, model, feedbackText, maxLength = 200)) { Content() }
        }
    }
}

/**
 * 车牌管理组件
 * 显示和编辑车牌号，支持刷新状态
 * @param licensePlate 车牌号
 * @param isEditing 是否处于编辑模式
 * @param onEditMode 编辑模式变化回调
 * @param onConfirm 确认修改后的车牌号回调
 * @param onRefresh 刷新回调，完成后调用传入的回调
 */
@Composable
internal fun LicensePlateEditor(
    licensePlate: String,
    isEditing: Boolean,
    onEditMode: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
    onRefresh: (() -> Unit) -> Unit
) {
    // The same flag is shared by the fetch on entry and by the content's refresh control, so each
    // can see when the other is running.
    val isPlateRefreshing = remember { mutableStateOf(false) }
    // Without a key, the draft captures licensePlate only when the editor enters composition;
    // later changes to the parameter do not overwrite it, and the fetch on entry checks this draft
    // rather than the parameter.
    val licensePlateEdit = remember { mutableStateOf(licensePlate) }

    // 只在首次进入时刷新
    LaunchedEffect(Unit) {
        // 如果车牌号为空，则获取车牌
        if (licensePlateEdit.value == "") {
            // LaunchedEffect(Unit) runs each time the editor enters composition, so switching to
            // DRIVER again re-checks for an empty plate.
            getLicensePlate(onRefresh, isPlateRefreshing)
        }
    }

    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(modifier = Modifier.padding(vertical = 10.dp)) {
            // The content gets both the committed plate and the editable draft, plus the shared
            // refreshing flag; edit mode is owned by the caller through isEditing and onEditMode.
            LicensePlateEditorContent(
                isEditing = isEditing,
                onEditToggle = onEditMode,
                onConfirm = onConfirm,
                licensePlateEdit = licensePlateEdit,
                licensePlate = licensePlate,
                onRefresh = onRefresh,
                isPlateRefreshing = isPlateRefreshing,
            )
        }
    }
}

/**
 * 协议和设置分组组件
 * 包含隐私政策、隐私政策摘要、服务条款、信息共享清单、备案号和注销账户
 * @param onPrivacy 隐私政策点击回调
 * @param onPrivacySummary 隐私政策摘要点击回调
 * @param onShareList 信息共享清单点击回调
 * @param onTerms 服务条款点击回调
 * @param onDeleteAccount 注销账户点击回调
 * @param color 菜单项颜色
 */
@Composable
internal fun LegalSettingsSection(
    onPrivacy: () -> Unit,
    onPrivacySummary: () -> Unit,
    onShareList: () -> Unit,
    onTerms: () -> Unit,
    onDeleteAccount: () -> Unit,
    color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
) {
    // Unless the caller passes a colour, every legal item uses onSurface at 70% alpha, and the
    // list is rebuilt on each recomposition.
    Column(
        modifier = Modifier.padding(vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 协议及政策菜单项
        val legalMenuItems = listOf(
            SettingItemData(Icons.Rounded.PrivacyTip, "隐私政策", onPrivacy, color),
            SettingItemData(Icons.Rounded.Info, "隐私政策摘要", onPrivacySummary, color),
            SettingItemData(Icons.AutoMirrored.Rounded.Article, "服务条款", onTerms, color),
            SettingItemData(Icons.Rounded.Share, "信息共享清单", onShareList, color),
            // 备案号菜单项
            SettingItemData(
                icon = Icons.Rounded.Bookmark,
                title = "京ICP备12345678号-1",
                onClick = { }, color
            )
        )

        // 显示法律相关菜单
        legalMenuItems.forEach { item ->
            SettingItem(item)
        }

        // 分隔线
        androidx.compose.material3.HorizontalDivider(
            modifier = Modifier.padding(vertical = 0.dp),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
        )

        // 注销账户菜单项
        val deleteAccountMenuItem = SettingItemData(
            Icons.Rounded.Delete, "注销账户",
            onDeleteAccount,
            color = MaterialTheme.colorScheme.error
        )
        // The delete-account row sits below the divider and always uses the error colour, so the
        // color parameter never reaches it.
        SettingItem(deleteAccountMenuItem)
    }
}
