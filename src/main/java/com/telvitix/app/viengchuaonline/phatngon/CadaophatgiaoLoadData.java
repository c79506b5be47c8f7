/*
 * Builds, in a fixed order, the 41 verses shown by CadaophatgiaoActivity, each a single string
 * whose lines are joined by newline characters so a TextView shows them on separate lines.
 */
package com.telvitix.app.viengchuaonline.phatngon;

import java.util.ArrayList;

class CadaophatgiaoLoadData {

    /**
     * A fresh list is created on every call, so a caller may change its copy without affecting
     * later calls; AdapterList reads its size once, at construction.
     */
    public static ArrayList<String> LoadLines() {
        ArrayList<String> lines = new ArrayList<>();
        // Add order is display order: this entry is row 0, and most entries are two-line couplets
        // holding one \n each.
        lines.add("Dù ai lấp cạn biển Đông\nHiếu thân Bồ Tát vẫn không vơi đầy");
        lines.add("Cha già là Phật Thích Ca\nMẹ già đích thị Phật Bà Quan Âm");
        lines.add("Mẹ già như ánh trăng khuya\nDịu dàng soi tỏ bước đi con hiền");
        lines.add("Đời xưa trả báo còn chầy\nĐời nay trả báo một giây nhãn tiền");
        // The only four-line entry: three newline characters split it into four short lines, so
        // its row is taller than the others.
        lines.add("Không bệnh là lợi nhất\nBiết đủ là giàu nhất\nBạn lành là thân nhất\nNiết-bàn là vui nhất");
        lines.add("Cha mẹ là những vì sao\nSoi đường con trẻ bước vào Thiên môn");
        lines.add("Khuyên mẹ niệm Phật cho chuyên\nThì hoa sen đợi ở bên Liên Trì");
        lines.add("Lời kinh vang dậy ngân nga\nChạnh lòng nhớ nghĩ mẹ cha sinh thành");
        lines.add("Mẹ còn là cả trời hoa\nCha còn là cả một tòa kim cương");
        lines.add("Quý thay Đức Mục Kiền Liên\nTheo gương hiếu thảo muôn nghìn thiên thu");
        lines.add("Dốc lòng niệm Phật không lơi\nCầu cho cha mẹ thác thời siêu sanh");
        lines.add("Nam mô Đức Phật Quán Âm\nRa tay cứu độ trầm luân mọi loài");
        lines.add("Khuyên ai ăn ở cho lành\nKiếp này chẳng gặp để dành kiếp sau");
        lines.add("Mỗi người mỗi nước mỗi non\nBước vào cửa Phật là con một nhà");
        lines.add("Cuộc đời như cánh phù du\nSớm còn tối mất công phu nhọc nhằn");
        lines.add("Nguyện cho tôi có biện tài\nThuyết cho cha mẹ vui hoài vẫn vui");
        lines.add("Có thì có tự mảy may\nKhông thì cả thế gian này cũng không");
        lines.add("Nguyện cho tôi được tâm khai\nThuyết cho cha mẹ vui hoài pháp âm");
        lines.add("Nguyện cho tới được tâm không\nĐộ cho cha mẹ thoát vòng tử sanh");
        lines.add("Bởi do kiếp trước vụng tu\nKiếp này tu để đền bù kiếp sau");
        lines.add("Sân si nghiệp chướng không chừa\nBo bo mà giữ tương dưa làm gì");
        lines.add("Mong thân vào cõi Ta Bà\nƠn Cha nghĩa Mẹ bao la ngút ngàn");
        lines.add("Còn trời còn nước còn mây\nChúng sanh còn khổ thì thầy còn tu");
        lines.add("Lễ Phật thì đặng việc hiền\nBao nhiêu nghiệp chướng não phiền đều tan");
        lines.add("Lấy hận thù diệt hận thù\nHận thù không mất nghìn thu vẫn còn");
        lines.add("Rồng vàng rông tắm nước ao tù\nNgười khôn ở với người ngu nặng mình");
        // Commas inside a line are plain text; only \n starts a new line within the row.
        lines.add("Thứ nhất là tu tại gia\nThứ hai tu chợ, thứ ba tu chùa");
        lines.add("Quê tôi vốn chổ không nhà\nCha tôi là Phật, mẹ là Pháp không");
        lines.add("Sớm về cảnh Phật tây phương\nAn vui tự tại dứt đường tử sanh");
        lines.add("Vu lan tháng bảy ngày rằm\nLòng con hiếu thảo ghi lòng chớ quên");
        lines.add("Đêm rằm tháng bảy Vu Lan\nPhận con báo hiếu muôn ngàn ghi ân");
        lines.add("Lên chùa dự lễ vu lan\nCầu cho cha mẹ thoát đàng tử sanh");
        lines.add("Dù xây chín bậc phù đồ\nKhông bằng làm phúc cứu cho một người");
        lines.add("Bể trần là kiếp phù sinh\nThị phi thương ghét trong tình quẩn quanh");
        lines.add("Nhớ ngày xá tội vong nhân\nLên chùa lạy Phật đền ơn sinh thành");
        lines.add("Phật dạy chữ hiếu làm đầu\nMà ai giữ được đạo mầu mới trao");
        lines.add("Đến đâu thăm cảnh viếng thầy\nKhông say mùi đạo cũng khuâng mùi trầm");
        lines.add("Lên chùa lễ Phật cầu kinh\nCầu cho cha mẹ thác sanh Liên đài");
        lines.add("Vai mang hai chữ Di Đà\nCông lao dưỡng dục mẹ cha khấn nguyền");
        lines.add("Lênh đênh qua cửa thần phù\nKhéo tu thì nổi, vụng tu thì chìm");
        // Added last, so with 41 entries it sits at position 40, the one AdapterList treats as
        // listsize - 1 and shows with its bottom padding.
        lines.add("Lên chùa lạy Phật quy y\nCầu cho kẻ ở người đi an lành");

        // The list is returned without sorting or de-duplication, with entries kept exactly as
        // added.
        return lines;
    }

}
