/*
 * Builds the fixed catalogue of chat contacts that the message screens show, with one MessageModel
 * per character. Each entry pairs literal display data (a name, a background file name and an
 * image address) with a question list and an answer list. Those lists are read from string-array
 * resources through the given Context each time. getListMessage is the only public entry point and
 * fixes the order of the result. The private message builders call the question and answer
 * loaders, and the loaders call Android Resources. Nothing is cached or shared between calls.
 */
package com.module.config.views.activities.message

import android.content.Context
import com.module.config.models.MessageModel
import com.brivatro.call.prank.call.games.R

/**
 * Holds no fields, so calls from any caller or thread share no mutable state here; every result is
 * built fresh from constants and resources.
 */
object DataMessage {

    /**
     * Returns 22 entries: the eight Santa Claus variants first, numbered 1 to 8, then the other
     * characters in the order written here, ending with the Skibidi Toilet entry. The order of
     * this listOf is the only thing that fixes list order, because builder declaration order does
     * not matter. For example, messageCardiB is declared between the fifth and sixth Santa
     * builders but lands at index 8, right after the eighth Santa entry. Each call reads 44 string
     * arrays, two per entry, so callers that need the list repeatedly should keep the result
     * rather than call again.
     */
    fun getListMessage(context: Context): List<MessageModel> {
        return listOf(messageSantaClaus1(context), messageSantaClaus2(context), messageSantaClaus3(
            context), messageSantaClaus4(context), messageSantaClaus5(context), messageSantaClaus6(context), messageSantaClaus7(
            context
        ), messageSantaClaus8(context), messageCardiB(
            context), messageJungkook(
            context
        ), messageLilNasX(context), messageNickiMinaj(context), messageLisa(
            context
        ), messageSmurfCat(context), messageRose(context), messageBTSV(
            context
        ), messageJennie(context), messageDonalTrum(context), messageCharliePuth(
            context
        ), messageSelenaGomez(context), messageTaylor(context), messageSkibidiToilet(context))
    }

    /**
     * The eight Santa Claus builders share the same name string, so name cannot be used as a
     * unique key. They differ only in background file, image address and resource arrays, and the
     * number suffix keeps those three in step.
     */
    private fun messageSantaClaus1(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_1.webp",
        imageUrl = "https://i.ibb.co/gW8c003/img-santa-claus-1.png",
        questionList = questionSantaClaus1(context),
        answerList = answerSantaClaus1(context)
    )

    /**
     * Follows the same pattern as the first variant, with suffix 2 on the background file, the
     * image address and both array ids; a new variant must change all four places together.
     */
    private fun messageSantaClaus2(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_2.webp",
        imageUrl = "https://i.ibb.co/C0HwRkT/img-santa-claus-2.png",
        questionList = questionSantaClaus2(context),
        answerList = answerSantaClaus2(context)
    )

    private fun messageSantaClaus3(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_3.webp",
        imageUrl = "https://i.ibb.co/QHgp58W/img-santa-claus-3.png",
        questionList = questionSantaClaus3(context),
        answerList = answerSantaClaus3(context)
    )

    private fun messageSantaClaus4(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_4.webp",
        imageUrl = "https://i.ibb.co/2PZFSv2/img-santa-claus-4.png",
        questionList = questionSantaClaus4(context),
        answerList = answerSantaClaus4(context)
    )

    private fun messageSantaClaus5(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_5.webp",
        imageUrl = "https://i.ibb.co/mvd7Lf4/img-santa-claus-5.png",
        questionList = questionSantaClaus5(context),
        answerList = answerSantaClaus5(context)
    )

    /**
     * Ends with a trailing comma and leaves isKeyboardKPOP unset, so the entry takes whatever
     * default MessageModel declares.
     */
    private fun messageCardiB(context: Context) = MessageModel(
        name = "Cardi B",
        backgroundId = "img_cardi_b.webp",
        imageUrl = "https://i.ibb.co/vzH6rjk/img-cardi-b.png",
        questionList = questionCardiB(context),
        answerList = answerCardiB(context),
    )

    /**
     * Declared after messageCardiB, but getListMessage still places this entry before the CardiB
     * one; list position comes only from the listOf call.
     */
    private fun messageSantaClaus6(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_6.webp",
        imageUrl = "https://i.ibb.co/5vrdJ3n/img-santa-claus-6.png",
        questionList = questionSantaClaus6(context),
        answerList = answerSantaClaus6(context)
    )

    private fun messageSantaClaus7(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_7.webp",
        imageUrl = "https://i.ibb.co/gvyQPfz/img-santa-claus-7.png",
        questionList = questionSantaClaus7(context),
        answerList = answerSantaClaus7(context)
    )

    private fun messageSantaClaus8(context: Context) = MessageModel(
        name = "Santa Claus",
        backgroundId = "img_santa_claus_8.webp",
        imageUrl = "https://i.ibb.co/H4tjfH1/img-santa-claus-8.png",
        questionList = questionSantaClaus8(context),
        answerList = answerSantaClaus8(context)
    )

    /**
     * One of seven entries that pass isKeyboardKPOP = true. The others are Lisa, Rose, BTS V,
     * Jennie, the "Donal Trump" entry and Taylor Swift. Every other entry relies on MessageModel's
     * default for that flag.
     */
    private fun messageJungkook(context: Context) = MessageModel(
        name = "JungKook",
        backgroundId = "img_bts_jungkook_1.webp",
        imageUrl = "https://i.ibb.co/pQ7z9Y1/img-bts-jungkook-1.png",
        questionList = questionJungKook(context),
        answerList = answerJungKook(context),
        isKeyboardKPOP = true
    )

    /**
     * The loader names drop part of the character name (questionLilNas and answerLilNas), while
     * the resource ids keep it as question_lilnasx and answer_lilnasx.
     */
    private fun messageLilNasX(context: Context) = MessageModel(
        name = "Lil Nas X",
        backgroundId = "img_lil_nas_x.webp",
        imageUrl = "https://i.ibb.co/PQCMVn0/img-lil-nas-x.png",
        questionList = questionLilNas(context),
        answerList = answerLilNas(context),
    )

    private fun messageNickiMinaj(context: Context) = MessageModel(
        name = "Nicki Minaj",
        backgroundId = "img_nicki_minaj.webp",
        imageUrl = "https://i.ibb.co/vc4z60m/img-nicki-minaj.png",
        questionList = questionNickiMinaj(context),
        answerList = answerNickiMinaj(context),
    )

    private fun messageLisa(context: Context) = MessageModel(
        name = "Lisa",
        backgroundId = "img_bp_lisa.webp",
        imageUrl = "https://i.ibb.co/DYkPPT3/img-lisa.png",
        questionList = questionLisa(context),
        answerList = answerLisa(context),
        isKeyboardKPOP = true
    )

    private fun messageSmurfCat(context: Context) = MessageModel(
        name = "Smurf Cat",
        backgroundId = "img_smurf_cat_1.webp",
        imageUrl = "https://i.ibb.co/hcmY0XW/img-smurf-cat-1.png",
        questionList = questionSmurfCat(context),
        answerList = answerSmurfCat(context),
    )

    private fun messageRose(context: Context) = MessageModel(
        name = "Rose",
        backgroundId = "img_bp_rose.webp",
        imageUrl = "https://i.ibb.co/30N8p1d/img-rose.png",
        questionList = questionRose(context),
        answerList = answerRose(context),
        isKeyboardKPOP = true
    )

    private fun messageBTSV(context: Context) = MessageModel(
        name = "BTS V",
        backgroundId = "img_bts_v_1.webp",
        imageUrl = "https://i.ibb.co/FH9mJxm/img-bts-v-1.png",
        questionList = questionBTSV(context),
        answerList = answerBTSV(context),
        isKeyboardKPOP = true
    )

    private fun messageJennie(context: Context) = MessageModel(
        name = "Jennie",
        backgroundId = "img_bp_jennie.webp",
        imageUrl = "https://i.ibb.co/JvRR7LM/img-bp-jennie.png",
        questionList = questionJennie(context),
        answerList = answerJennie(context),
        isKeyboardKPOP = true
    )

    /**
     * The name string is shown exactly as written here, and the builder and loader names use the
     * same spelling. Renaming it means changing the string, the loader names and, if wanted, the
     * resource ids separately.
     */
    private fun messageDonalTrum(context: Context) = MessageModel(
        name = "Donal Trump",
        backgroundId = "img_donald_trump_1.webp",
        imageUrl = "https://i.ibb.co/p4r0MSc/img-donald-trump-1.png",
        questionList = questionDonalTrump(context),
        answerList = answerDonalTrump(context),
        isKeyboardKPOP = true
    )

    private fun messageCharliePuth(context: Context) = MessageModel(
        name = "Charlie Puth",
        backgroundId = "img_charlie_puth.webp",
        imageUrl = "https://i.ibb.co/RcctVk6/img-charlie-puth.png",
        questionList = questionCharliePuth(context),
        answerList = answerCharliePuth(context),
    )

    private fun messageSelenaGomez(context: Context) = MessageModel(
        name = "Selena Gomez",
        backgroundId = "img_selena_gomez.webp",
        imageUrl = "https://i.ibb.co/4tTX7WH/img-selena-gomez.png",
        questionList = questionSelenaGomez(context),
        answerList = answerSelenaGomez(context),
    )

    /**
     * Sets isKeyboardKPOP = true like the six other flagged entries. Whatever the flag controls
     * downstream applies to this entry too.
     */
    private fun messageTaylor(context: Context) = MessageModel(
        name = "Taylor Swift",
        backgroundId = "img_taylor_swift.webp",
        imageUrl = "https://i.ibb.co/QK8nX3j/img-taylor-swift.png",
        questionList = questionTaylorSwift(context),
        answerList = answerTaylorSwift(context),
        isKeyboardKPOP = true
    )

    /**
     * Last entry in getListMessage. A new character appended to the catalogue goes after it unless
     * the listOf call is reordered.
     */
    private fun messageSkibidiToilet(context: Context) = MessageModel(
        name = "Skibidi Toilet",
        backgroundId = "img_skibidi_toilet.webp",
        imageUrl = "https://i.ibb.co/RTKPT0g/img-skibidi-toilet.png",
        questionList = questionSkibidi(context),
        answerList = answerSkibidi(context),
    )

    /**
     * Each loader reads one string-array resource and copies it into a read-only Kotlin List with
     * toList. Resources resolves the array against the Context's current configuration, so a
     * localized array is picked by the device locale at call time. An empty array in resources
     * gives an empty list, not null.
     */
    private fun questionCardiB(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_cardib).toList()
    }

    /**
     * Question and answer arrays are separate resources, and nothing here checks that they have
     * the same length. Any pairing of a question with an answer by index depends on the two arrays
     * being kept in step in the resource files.
     */
    private fun answerCardiB(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_cardib).toList()
    }

    private fun questionJungKook(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_jungkook).toList()
    }

    private fun answerJungKook(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_jungkook).toList()
    }

    private fun questionLilNas(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_lilnasx).toList()
    }

    private fun answerLilNas(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_lilnasx).toList()
    }

    private fun questionNickiMinaj(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_nicki_minaj).toList()
    }

    /**
     * Behaves like the other loaders. The resource id is only split across lines.
     */
    private fun answerNickiMinaj(context: Context): List<String> {
        return context.resources.getStringArray(
            R.array.answer_nicki_minaj
        ).toList()
    }

    private fun questionLisa(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_lisa).toList()
    }

    private fun answerLisa(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_lisa).toList()
    }

    private fun questionSmurfCat(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_smurf_cat).toList()
    }

    private fun answerSmurfCat(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_smurf_cat).toList()
    }

    private fun questionRose(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_rose).toList()
    }

    private fun answerRose(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_rose).toList()
    }

    private fun questionBTSV(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_bts_v).toList()
    }

    private fun answerBTSV(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_bts_v).toList()
    }

    private fun questionJennie(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_jennie).toList()
    }

    private fun answerJennie(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_jennie).toList()
    }

    /**
     * The id spelling question_donal_trump must match the name declared in the string-array
     * resources. A mismatch fails at compile time, because R.array has no such field.
     */
    private fun questionDonalTrump(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_donal_trump).toList()
    }

    private fun answerDonalTrump(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_donal_trump).toList()
    }

    private fun questionCharliePuth(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_charlie_puth).toList()
    }

    private fun answerCharliePuth(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_charlie_puth).toList()
    }

    /**
     * Like every loader, calls context.resources on each invocation. Passing a Context with a
     * different configuration, such as another locale, can give different strings for the same id.
     */
    private fun questionSelenaGomez(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_selena_gomez).toList()
    }

    private fun answerSelenaGomez(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_selena_gomez).toList()
    }

    private fun questionTaylorSwift(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_taylor_swift).toList()
    }

    private fun answerTaylorSwift(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_taylor_swift).toList()
    }

    /**
     * The Santa Claus loaders are numbered 1 to 8 and must stay matched to the builder with the
     * same number. Crossing two numbers would give one background with another variant's
     * questions.
     */
    private fun questionSantaClaus1(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_1).toList()
    }

    private fun answerSantaClaus1(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_1).toList()
    }

    /**
     * Sits among the Santa loaders but serves the Skibidi Toilet entry. Where a loader is declared
     * has no effect on the result.
     */
    private fun questionSkibidi(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_skibidi).toList()
    }

    private fun answerSkibidi(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_skibidi).toList()
    }

    /**
     * Loader for variant 2, whose builder passes it as questionList. Its partner answerSantaClaus2
     * below supplies answerList from the matching answer array.
     */
    private fun questionSantaClaus2(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_2).toList()
    }

    private fun answerSantaClaus2(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_2).toList()
    }

    private fun questionSantaClaus3(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_3).toList()
    }

    private fun answerSantaClaus3(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_3).toList()
    }

    private fun questionSantaClaus4(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_4).toList()
    }

    private fun answerSantaClaus4(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_4).toList()
    }

    private fun questionSantaClaus5(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_5).toList()
    }

    private fun answerSantaClaus5(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_5).toList()
    }

    private fun questionSantaClaus6(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_6).toList()
    }

    private fun answerSantaClaus6(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_6).toList()
    }

    private fun questionSantaClaus7(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_7).toList()
    }

    private fun answerSantaClaus7(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_7).toList()
    }

    private fun questionSantaClaus8(context: Context): List<String> {
        return context.resources.getStringArray(R.array.question_santa_claus_8).toList()
    }

    /**
     * Last loader. It supplies answerList for the eighth Santa Claus entry, which getListMessage
     * places at index 7, just before the CardiB entry.
     */
    private fun answerSantaClaus8(context: Context): List<String> {
        return context.resources.getStringArray(R.array.answer_santa_claus_8).toList()
    }
}
