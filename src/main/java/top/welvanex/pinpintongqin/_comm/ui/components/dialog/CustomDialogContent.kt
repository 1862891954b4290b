/*
 * Draws a dialog body as a composable: a coloured title bar, a caller-supplied content slot, a
 * divider and a row of action buttons. The constructor captures the title, content and callbacks,
 * and calling the instance inside a composition draws them. Date picker content gets no padding
 * around it. The cancel button appears only when a cancel callback is supplied; without one, the
 * confirm button takes the whole row.
 */
package top.welvanex.pinpintongqin._comm.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import top.welvanex.pinpintongqin.ui.theme.myDimens


/**
 * The button labels come from cancelTitle and confirmTitle. A null onCancel is what hides the
 * cancel button, so passing an empty lambda still shows it.
 */
class CustomDialogContent(
     private val title: String,
     private val isDatePickerDialog: Boolean,
     private val content: @Composable () -> Unit,
     private val onCancel: (() -> Unit)?,
     private val onConfirm: () -> Unit,
     private val cancelTitle: String,
     private val confirmTitle: String) {
     /**
      * The invoke operator lets callers write CustomDialogContent(...)() inside another
      * composable. It must run in a composition because it reads MaterialTheme values.
      */
     @Composable
     operator fun invoke(){


             // The Column has no size modifier of its own, so its size follows its children. Its
             // background is clipped to the theme's medium shape, which rounds the outer corners.
             Column(
                   modifier = Modifier
                        .background(
                              color = MaterialTheme.colorScheme.surfaceContainerLowest,
                              shape = MaterialTheme.shapes.medium
                        )
                   ,
                   verticalArrangement = Arrangement.Top,
                   horizontalAlignment = Alignment.Start
                   ,
             ) {

                   // The padding comes after the background, so the 16dp inset lies inside the
                   // coloured band and the band spans the full width.
                   Text(
                         modifier = Modifier
                              .fillMaxWidth()
                              .background(
                                    color = MaterialTheme.colorScheme.primaryContainer,
                              )
                              .padding(16.dp),
                         text = title,
                         color = MaterialTheme.colorScheme.onPrimaryContainer,
                         fontWeight = FontWeight.Bold,
                         textAlign = TextAlign.Center,
                         style = MaterialTheme.typography.bodyMedium,
                   )

                   // A date picker brings its own layout, so it gets only fillMaxWidth. Other
                   // content is inset 16dp at the sides and 36dp above and below.
                   Box(
                         modifier = if(isDatePickerDialog){
                               Modifier
                                     .fillMaxWidth()
                         }else{
                               Modifier
                                     .fillMaxWidth()
                                     .padding(horizontal = 16.dp, vertical = 36.dp)
                         },
                         contentAlignment = Alignment.TopStart
                   ) { content() }



                   // The divider sits directly under the content area and splits it from the
                   // buttons. Its zero top and bottom padding adds no space.
                   HorizontalDivider(
                         modifier = Modifier
                              .padding(top = 0.dp, bottom = 0.dp),
                   )

                   // The row height comes from the theme dimension customHeight, and both buttons
                   // fill that height through fillMaxHeight.
                   Row(
                         modifier = Modifier
                              .fillMaxWidth()
                              .height(MaterialTheme.myDimens.customHeight),
                         horizontalArrangement = Arrangement.Start,
                         verticalAlignment = Alignment.CenterVertically,
                   ){
                         // The cancel button and its divider are shown only when a cancel action is given
                         if (onCancel != null) {
                               // Both buttons use weight 1f. With cancel shown, the two buttons
                               // share the width left after the 1dp divider equally. Cancel uses
                               // the outline colour, so it looks muted next to confirm.
                               TextButton(
                                     onClick = onCancel,
                                     modifier = Modifier
                                           .weight(1f)
                                           .fillMaxHeight(),
                                     shape = RectangleShape,
                                     colors = ButtonDefaults.textButtonColors(
                                           contentColor = MaterialTheme.colorScheme.outline,
                                     )

                               ) {
                                     Text(cancelTitle)
                               }

                               // The divider is 24dp tall and is centred in the row by the row's
                               // vertical alignment.
                               VerticalDivider(
                                     modifier = Modifier
                                           .width(1.dp)
                                           .height(24.dp),
                                     color = Color.LightGray,
                               )
                         }

                         // Confirm always shows. It keeps the default text button colours, so it
                         // stands out from the cancel button.
                         TextButton(
                               onClick = { onConfirm() },
                               modifier = Modifier
                                     .weight(1f)
                                     .fillMaxHeight(),
                               shape = RectangleShape,
                         ) {
                               Text(confirmTitle)
                         }
                   }
             }
         }

}
